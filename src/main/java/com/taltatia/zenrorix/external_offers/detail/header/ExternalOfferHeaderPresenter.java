/*
 * Loads one external offer for the header and moves the view through loading, content, not-found
 * and error states. setView and setOfferId must be called before init, because init immediately
 * shows loading on the view and requests that id. The request runs on the io scheduler and results
 * arrive on the ui scheduler, where the offer is reshaped into an ExternalOfferHeaderViewModel.
 * The subscription is kept so destroy can cancel a request still in flight.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.repository.external_offers.ExternalCouponNotFoundException;
import com.taltatia.zenrorix.repository.external_offers.ExternalOfferBrief;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import javax.inject.Inject;

import rx.Subscription;

public class ExternalOfferHeaderPresenter implements ExternalOfferHeaderContract.Presenter {

    private ExternalOfferHeaderContract.View view;

    private final ExternalOfferHeaderContract.Interactor interactor;

    private final SchedulersProvider schedulersProvider;

    /**
     * Defaults to 0 if setOfferId was never called, and init then requests that id.
     */
    private long externalOfferId;

    private Subscription subscription;

    @Inject
    public ExternalOfferHeaderPresenter(ExternalOfferHeaderContract.Interactor interactor,
                                        SchedulersProvider schedulersProvider) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void setView(ExternalOfferHeaderContract.View view) {
        this.view = view;
    }

    @Override
    public void setOfferId(long externalOfferId) {
        this.externalOfferId = externalOfferId;
    }

    @Override
    public void init() {
        view.showLoading();

        subscription = interactor.getOffer(externalOfferId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                  (ExternalOfferBrief externalOffer) -> {
                      view.hideLoading();

                      // Cut the savings text off the end of the name
                      //noinspection ConstantConditions
                      String title = externalOffer.getName();
                      // Example: the name "Coffee Maker Save $5" gives indexOf 13, so the
                      // substring is "Coffee Maker " and trim leaves "Coffee Maker". A name
                      // without the marker is used unchanged.
                      if (title.contains("Save $")) {
                          title = title.substring(0, title.indexOf("Save $")).trim();
                      }

                      String description;
                      // A null or empty description falls back to the trimmed title, so the
                      // builder never receives a null description.
                      if (externalOffer.getDescription() != null && !externalOffer.getDescription().isEmpty()) {
                          description = externalOffer.getDescription();
                      } else {
                          description = title;
                      }
                      // An absent long description becomes an empty string, keeping disclaimer
                      // non-null for the builder.
                      String disclaimer = externalOffer.getLongDescription() != null ? externalOffer.getLongDescription(): "";

                      //noinspection ConstantConditions
                      ExternalOfferHeaderViewModel.Builder builder =
                          ExternalOfferHeaderViewModel.builder()
                              .id(externalOffer.getId())
                              .title(title)
                              .imagesContainer(ImagesContainer.withMDpiDensity(externalOffer.getImages()))
                              .savings(externalOffer.getFaceValue())
                              .description(description)
                              .disclaimer(disclaimer);

                      view.showOffer(builder.build());
                  },
                  error -> {
                      view.hideLoading();

                      // Only ExternalCouponNotFoundException maps to the no-offer state and goes
                      // unlogged; every other failure is logged and shown as a loading error.
                      if (error instanceof ExternalCouponNotFoundException) {
                          view.showNoOffer();
                      } else {
                          Hipster.e(error, "Could not load external offer");
                          view.showErrorLoadingOffer();
                      }
                  });
    }

    @Override
    public void destroy() {
        // The null check makes destroy do nothing when called before init or a second time.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
