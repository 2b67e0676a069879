/*
 * Supplies SimilarBrochuresPresenter instances from four providers: the repository, location
 * helper, schedulers and validity formatter. get() takes a fresh value from each provider and
 * calls the presenter's package-private constructor, so each call yields a new presenter. create
 * wraps the four providers in a factory. newSimilarBrochuresPresenter builds a presenter directly
 * from ready values, without any provider.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimilarBrochuresPresenter_Factory
  implements Factory<SimilarBrochuresPresenter>
{
  private final Provider<BrochuresRepository> brochuresRepositoryProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  /**
   * Holds a provider of SchedulersProvider, not the schedulers themselves; the name matches the
   * presenter's constructor argument.
   */
  private final Provider<SchedulersProvider> schedulersProvider;
  private final Provider<DaysValidityFormatter> daysValidityFormatterProvider;
  
  public SimilarBrochuresPresenter_Factory(Provider<BrochuresRepository> brochuresRepositoryProvider, Provider<LocationHelper> locationHelperProvider, Provider<SchedulersProvider> schedulersProvider, Provider<DaysValidityFormatter> daysValidityFormatterProvider)
  {
    // These asserts only check when assertions are enabled at runtime.
    assert (brochuresRepositoryProvider != null);
    this.brochuresRepositoryProvider = brochuresRepositoryProvider;
    assert (locationHelperProvider != null);
    this.locationHelperProvider = locationHelperProvider;
    assert (schedulersProvider != null);
    this.schedulersProvider = schedulersProvider;
    assert (daysValidityFormatterProvider != null);
    this.daysValidityFormatterProvider = daysValidityFormatterProvider;
  }
  
  @Override
  public final SimilarBrochuresPresenter get()
  {
    // The argument order must match the presenter constructor: repository, location helper,
    // schedulers, formatter.
    return new SimilarBrochuresPresenter(this.brochuresRepositoryProvider.get(), this.locationHelperProvider.get(), this.schedulersProvider.get(), this.daysValidityFormatterProvider.get());
  }
  
  public static Factory<SimilarBrochuresPresenter> create(Provider<BrochuresRepository> brochuresRepositoryProvider, Provider<LocationHelper> locationHelperProvider, Provider<SchedulersProvider> schedulersProvider, Provider<DaysValidityFormatter> daysValidityFormatterProvider)
  {
    return new SimilarBrochuresPresenter_Factory(brochuresRepositoryProvider, locationHelperProvider, schedulersProvider, daysValidityFormatterProvider);
  }
  
  public static SimilarBrochuresPresenter newSimilarBrochuresPresenter(BrochuresRepository brochuresRepository, LocationHelper locationHelper, SchedulersProvider schedulersProvider, DaysValidityFormatter daysValidityFormatter)
  {
    return new SimilarBrochuresPresenter(brochuresRepository, locationHelper, schedulersProvider, daysValidityFormatter);
  }
}
