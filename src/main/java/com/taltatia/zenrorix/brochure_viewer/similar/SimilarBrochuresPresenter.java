/*
 * Loads brochures similar to a given one near the user and maps them to view models. onCreate
 * stores the view and brochure id. onViewCreated reads the user location and queries the
 * repository on the io scheduler, mapping each preview. It gathers the mapped previews into one
 * list and delivers it to showPages on the ui scheduler. onDestroyView cancels that subscription,
 * so the expected call order is onCreate, onViewCreated, onDestroyView.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import java.text.ParseException;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class SimilarBrochuresPresenter
  implements SimilarBrochures.Presenter
{
  private final BrochuresRepository brochuresRepository;
  private final LocationHelper locationHelper;
  private final SchedulersProvider schedulersProvider;
  private SimilarBrochures.View view;
  private long brochureId;
  private final DaysValidityFormatter daysValidityFormatter;
  /**
   * Stays null until onViewCreated finds a location, and onDestroyView checks for that case.
   */
  private Subscription brochurePreviewSubscription;
  
  @Inject
  SimilarBrochuresPresenter(BrochuresRepository brochuresRepository, LocationHelper locationHelper, SchedulersProvider schedulersProvider, DaysValidityFormatter daysValidityFormatter)
  {
    this.brochuresRepository = brochuresRepository;
    this.locationHelper = locationHelper;
    this.schedulersProvider = schedulersProvider;
    this.daysValidityFormatter = daysValidityFormatter;
  }
  
  @Override
  public void onCreate(SimilarBrochures.View view, long brochureId)
  {
    this.view = view;
    this.brochureId = brochureId;
  }
  
  @Override
  public void onViewCreated()
  {
    UserLocation userLocation = this.locationHelper.getUserLocation();
    // Without a location nothing is requested and showPages is never called.
    if (userLocation != null)
    {
      // toList collects every mapped item and emits once when the stream completes, so the view
      // receives one whole list rather than single items.
      Observable<List<SimilarBrochuresViewModel>> observable = this.brochuresRepository.loadSimilarBrochurePreviews(this.brochureId, userLocation.getLatitude(), userLocation.getLongitude())
        .map(this::mapToSimilarBrochoure).toList().subscribeOn(this.schedulersProvider.io()).observeOn(this.schedulersProvider.ui());
      final SimilarBrochures.View currentView = this.view;
      // Errors are only logged, and the view receives no call in that case.
      this.brochurePreviewSubscription = observable.subscribe(currentView::showPages,
        throwable -> Hipster.e(throwable, "Failed to load similar brochures. "));
    }
  }
  
  final SimilarBrochuresViewModel mapToSimilarBrochoure(BrochurePreview brochurePreview)
  {
    BrochurePreview.Type type = brochurePreview.type();
    String favoriteType;
    String favoriteValue;
    // Manufacturer brochures are favored by search term instead of publisher id
    if ("MANUFACTURER".equals(brochurePreview.publisherType()))
    {
      favoriteType = "SEARCH";
      favoriteValue = brochurePreview.publisherName();
    }
    else
    {
      favoriteType = brochurePreview.publisherType();
      favoriteValue = Long.toString(brochurePreview.publisherId());
    }
    // Zero is the fallback when parsing fails. If validFrom parses but validUntil does not, only
    // validUntil stays 0, and the formatter receives those values as they are.
    long validFrom = 0L;
    long validUntil = 0L;
    try
    {
      validFrom = DateHelper.dateInFormat().parse(brochurePreview.validFrom()).getTime();
      validUntil = DateHelper.dateInFormat().parse(brochurePreview.validUntil()).getTime();
    }
    catch (ParseException e)
    {
      Hipster.e(e, "Failed parsing validity dates");
    }
    // The publisher name doubles as the title, and highlighted is always false for items built
    // here.
    return SimilarBrochuresViewModel.builder().brochureId(brochurePreview.brochureId()).pageCount(brochurePreview.pageCount()).coverImageUrl(brochurePreview.brochurePreviewUrl()).title(brochurePreview.publisherName()).expirationText(this.daysValidityFormatter.format(validFrom, validUntil)).dynamic(type == BrochurePreview.Type.DYNAMIC).highlighted(false).favoriteType(favoriteType).favoriteValue(favoriteValue).build();
  }
  
  @Override
  public void onDestroyView()
  {
    // Guards against the case where no subscription was made (no location) and against
    // unsubscribing twice.
    if ((this.brochurePreviewSubscription != null) && (!this.brochurePreviewSubscription.isUnsubscribed())) {
      this.brochurePreviewSubscription.unsubscribe();
    }
  }
}
