/*
 * Dagger module that binds tracking, consent and related service interfaces to concrete classes.
 * Most methods receive an implementation that Dagger builds through its @Inject constructor and
 * return it as the interface. As @ApplicationScope bindings, they yield one shared instance per
 * scoped component, so the trackers OptOutHandlerImpl holds are the same objects other injectees
 * get. The TrackingHandlerRegistry methods carry no scope and create a new empty registry on every
 * injection. The snippet providers at the end are built by hand from their dependencies.
 */
package com.taltatia.zenrorix.tracking;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueueImpl;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapperImpl;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceEventRegisterer;
import com.taltatia.zenrorix.abtest.RemoteConfig;
import com.taltatia.zenrorix.abtest.RemoteConfigImpl;
import com.taltatia.zenrorix.app_rating.NoopRatingDialogManager;
import com.taltatia.zenrorix.app_rating.RatingDialogManager;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.pilgrim.PilgrimImpl;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.surveys.SurveyManager;
import com.taltatia.zenrorix.surveys.SurveyManagerImpl;
import com.taltatia.zenrorix.tracking.firebase.Firebase;
import com.taltatia.zenrorix.tracking.firebase.FirebaseImpl;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustEventHandler;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilder;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilderImpl;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManagerImpl;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapper;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapperImpl;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeEventHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeImpl;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapperImpl;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManagerImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProviderImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3TrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.AppSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DefaultGeoOverrideSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DeviceSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.GeoSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.NetworkSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.UserSessionSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTracker;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaWrapper;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaWrapperImpl;
import com.taltatia.zenrorix.tracking.platforms.dynatrace.DynatraceEventRegistererImpl;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarterImpl;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTrackerImpl;

import dagger.Module;
import dagger.Provides;
import rx.functions.Action1;

@Module
public class TrackingModule {

    @ApplicationScope
    @Provides
    InAppTracker providesInAppTracker(InAppTrackerImpl inAppTrackerImpl) {
        return inAppTrackerImpl;
    }

    /**
     * OptOutHandlerImpl is built through OptOutHandlerImpl_Factory, and the scope makes its
     * constructor, and so the app_url_scheme lookup, run once per component.
     */
    @ApplicationScope
    @Provides
    OptOutHandler providesOptOutHander(OptOutHandlerImpl optOutHandlerImpl) {
        return optOutHandlerImpl;
    }

    @ApplicationScope
    @Provides
    SurveyManager providesSurveyManager(SurveyManagerImpl surveyManagerImpl) {
        return surveyManagerImpl;
    }

    /**
     * RatingDialogManager resolves to NoopRatingDialogManager; using another implementation means
     * changing this parameter type.
     */
    @ApplicationScope
    @Provides
    RatingDialogManager providesRatingDialogManager(NoopRatingDialogManager ratingDialogManagerImpl) {
        return ratingDialogManagerImpl;
    }

    @ApplicationScope
    @Provides
    GoogleAnalyticsManager providesAnanlyticsManager(GoogleAnalyticsManagerImpl analyticsManager) {
        return analyticsManager;
    }

    /**
     * Shared with OptOutHandlerImpl, so an optOut() there acts on the same tracker instance every
     * other injectee uses.
     */
    @ApplicationScope
    @Provides
    LocalyticsTracker providesLocalyticsTracker(LocalyticsTrackerImpl localyticsTracker) {
        return localyticsTracker;
    }

    @ApplicationScope
    @Provides
    LocalyticsWrapper providesLocalyticsWrapper(LocalyticsWrapperImpl localyticsWrapper){
        return localyticsWrapper;
    }

    @ApplicationScope
    @Provides
    AgofManager providesAgofManager(AgofManagerImpl agofManager) {
        return agofManager;
    }

    @ApplicationScope
    @Provides
    IOLSessionWrapper providesIolSessionWrapper(IOLSessionWrapperImpl iolSessionWrapper) {
        return iolSessionWrapper;
    }

    @ApplicationScope
    @Provides
    MamTrackingStarter providesMamTrackingStarter(MamTrackingStarterImpl mamTrackingStarterImpl) {
        return mamTrackingStarterImpl;
    }

    /**
     * Unscoped: each injection point gets its own new registry, so two classes injecting this type
     * do not see each other's registrations. The Action1<TrackingEvent> type argument is what keys
     * this binding apart from the other registries.
     */
    @Provides
    TrackingHandlerRegistry<Action1<TrackingEvent>> providesEventAndScreenRegistryforGoogleAnalytics(){
        return new TrackingHandlerRegistry<>();
    }

    /**
     * One stateless time source per component for every class that injects SystemWrapper.
     */
    @ApplicationScope
    @Provides
    SystemWrapper providesSystemWrapper(SystemWrapperImpl systemWrapperImpl) {
        return systemWrapperImpl;
    }

    /**
     * Also handed to OptOutHandlerImpl, whose enableAdjust calls initAdjust on this same instance.
     */
    @ApplicationScope
    @Provides
    AdjustTracker providesAdjustManager(AdjustTrackerImpl adjustManager) {
        return adjustManager;
    }

    /**
     * Like the registry above, this one is unscoped and keyed only by its generic type. Adjust,
     * Apptimize, Localytics event, Localytics screen and aggregated Localytics handlers therefore
     * each get separate, fresh registries.
     */
    @Provides
    TrackingHandlerRegistry<AdjustEventHandler> providesEventRegistryforAdjust(){
        return new TrackingHandlerRegistry<>();
    }

    @Provides
    TrackingHandlerRegistry<ApptimizeEventHandler> providesEventRegistryForApptimize(){
        return new TrackingHandlerRegistry<>();
    }

    @Provides
    TrackingHandlerRegistry<LocalyticsEventHandler> providesEventRegistryForLocalytics() {
        return new TrackingHandlerRegistry<>();
    }

    @Provides
    TrackingHandlerRegistry<LocalyticsScreenHandler> providesScreenRegistryForLocalytics() {
        return new TrackingHandlerRegistry<>();
    }

    @Provides
    TrackingHandlerRegistry<AggregatedLocalyticsEventHandler> providesEventRegistryForLocalyticsAggregated() {
        return new TrackingHandlerRegistry<>();
    }

    /**
     * ApptimizeWrapper and Apptimize are bound as separate interfaces, each with its own shared
     * instance.
     */
    @ApplicationScope
    @Provides
    ApptimizeWrapper providesApptimizeWrapper(ApptimizeWrapperImpl apptimizeWrapper){
        return apptimizeWrapper;
    }

    @ApplicationScope
    @Provides
    Apptimize providesApptimizeManager(ApptimizeImpl apptimizeImpl){
        return apptimizeImpl;
    }

    /**
     * The one Pilgrim instance per component, also used by OptOutHandlerImpl for its optIn and
     * optOut links.
     */
    @ApplicationScope
    @Provides
    Pilgrim providesPilgrim(PilgrimImpl pilgrim) {
        return pilgrim;
    }

    @ApplicationScope
    @Provides
    LocalyticsInAppMessageQueue providesLocalyticsInAppMessageQueue(LocalyticsInAppMessageQueueImpl impl) {
        return impl;
    }

    /**
     * CydazaWrapper and CydazaTracker likewise resolve to two distinct scoped objects.
     */
    @ApplicationScope
    @Provides
    CydazaWrapper providesCydazaWrapper(CydazaWrapperImpl impl) {
        return impl;
    }

    @ApplicationScope
    @Provides
    CydazaTracker providesCydazaTracker(CydazaTrackerImpl impl) {
        return impl;
    }

    @ApplicationScope
    @Provides
    Firebase providesFirebase(FirebaseImpl firebase) {
        return firebase;
    }

    @ApplicationScope
    @Provides
    RemoteConfig providesRemoteConfig(RemoteConfigImpl remoteConfig) {
        return remoteConfig;
    }

    @ApplicationScope
    @Provides
    BrochureViewerTracker providesBrochureViewerTracker(BrochureViewerTrackerImpl impl) {
        return impl;
    }

    @ApplicationScope
    @Provides
    KrakenEventProvider providesKrakenEventProvider(KrakenEventProviderImpl impl){
        return impl;
    }

    @ApplicationScope
    @Provides
    KrakenV3Tracker providesKrakenV3Tracker(KrakenV3TrackerImpl impl){
        return impl;
    }

    @ApplicationScope
    @Provides
    DynatraceEventRegisterer providesDynatraceEventRegisterer(DynatraceEventRegistererImpl impl) {
        return impl;
    }

    @ApplicationScope
    @Provides
    ViewTrackingUrlBuilder providesViewTrackingUrlBuilder(ViewTrackingUrlBuilderImpl impl) {
        return impl;
    }

    @ApplicationScope
    @Provides
    TrackingPreferences providesTrackingPreferences(TrackingPreferencesImpl impl) {
        return impl;
    }

    @ApplicationScope
    @Provides
    AppSnippetProvider providesAppSnippetProvider(Context context) {
        return new AppSnippetProvider(context);
    }

    /**
     * The geo and default-geo-override providers take the same Context and LocationHelper but are
     * separate scoped instances.
     */
    @ApplicationScope
    @Provides
    GeoSnippetProvider providesGeoSnippetProvider(Context context, LocationHelper locationHelper) {
        return new GeoSnippetProvider(context, locationHelper);
    }

    @ApplicationScope
    @Provides
    DefaultGeoOverrideSnippetProvider providesDefaultGeoOverrideSnippetProvider(Context context, LocationHelper locationHelper) {
        return new DefaultGeoOverrideSnippetProvider(context, locationHelper);
    }

    /**
     * NetworkConfiguration, like Context, is left to other modules to provide.
     */
    @ApplicationScope
    @Provides
    NetworkSnippetProvider providesNetworkSnippetProvider(NetworkConfiguration networkConfiguration) {
        return new NetworkSnippetProvider(networkConfiguration);
    }

    /**
     * Since Dagger does not build this class by type, any change to the UserSessionSnippetProvider
     * constructor must be mirrored in this call.
     */
    @ApplicationScope
    @Provides
    UserSessionSnippetProvider providesUserSessionSnippetProvider(InstallationManager installationManager, CognitoRepository cognitoRepository) {
        return new UserSessionSnippetProvider(installationManager, cognitoRepository);
    }

    @ApplicationScope
    @Provides
    DeviceSnippetProvider providesDeviceProvider() {
        return new DeviceSnippetProvider();
    }

}
