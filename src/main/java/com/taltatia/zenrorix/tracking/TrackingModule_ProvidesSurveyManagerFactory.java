/*
 * Binds SurveyManager to a module-built instance: get() pulls a SurveyManagerImpl from its
 * provider, passes it to TrackingModule.providesSurveyManager and returns the result typed as the
 * interface. create() only wraps the constructor. The static proxy performs the same module call
 * directly, for code that already holds both objects.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.surveys.SurveyManager;
import com.taltatia.zenrorix.surveys.SurveyManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesSurveyManagerFactory implements Factory<SurveyManager> {
  private final TrackingModule module;

  private final Provider<SurveyManagerImpl> surveyManagerImplProvider;

  public TrackingModule_ProvidesSurveyManagerFactory(
      TrackingModule module, Provider<SurveyManagerImpl> surveyManagerImplProvider) {
    assert module != null;
    this.module = module;
    assert surveyManagerImplProvider != null;
    this.surveyManagerImplProvider = surveyManagerImplProvider;
  }

  @Override
  public SurveyManager get() {
    // The implementation is resolved before the module method runs, so if that resolution throws,
    // the module is never called.
    return Preconditions.checkNotNull(
        module.providesSurveyManager(surveyManagerImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SurveyManager> create(
      TrackingModule module, Provider<SurveyManagerImpl> surveyManagerImplProvider) {
    return new TrackingModule_ProvidesSurveyManagerFactory(module, surveyManagerImplProvider);
  }

  public static SurveyManager proxyProvidesSurveyManager(
      TrackingModule instance, SurveyManagerImpl surveyManagerImpl) {
    return instance.providesSurveyManager(surveyManagerImpl);
  }
}
