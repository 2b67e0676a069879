package com.taltatia.common.dependency_injection;

import android.app.Application;
import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.cards.CardDistanceBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.category.CategoryHelper;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.LocationAdapterDelegate;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationUpdateObservableGenerator;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.DynatraceTagWrapper;
import com.taltatia.common.network.HeaderParams;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.Pikasso;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.loader.BrochuresLoader;
import com.taltatia.common.restapi.RestApiManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManager;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.ui_common.FavoriteButtonListener;
import com.taltatia.common.utils.BrochureViewStatsSettings;

/**
 * Represents Common Application module part. Here provided useful services and components available for whole application.
 */
public interface CommonComponent {

    /**
     * Provision methods expose bindings to components and modules that depend on this one;
     * removing one breaks every consumer that reads it through this interface.
     */
    Context context();

    Application application();

    FlavorFeatureResolver flavorFeatureResolver();

    Pikasso pikasso();

    RestApiManager restApiManager();

    ApiClient apiClient();

    NetworkConnector networkConnector();

    FacebookWrapper facebookWrapper();

    TrackingEventNotifier trackingEventNotifier();

    GoogleAnalyticsTracker googleAnalyticsTracker();

    DynatraceManager dynatraceManager();

    LocationHelper locationHelper();

    HeaderParams headerParams();

    BrochuresManager brochuresManager();

    GenericExceptionLogger genericExceptionLogger();

    InstallationManager installationManager();

    InAppMessagesManager inAppMessagesManager();

    BaseUrlProvider apiBaseUrlProvider();

    BasicConfigWrapper basicConfigWrapper();

    UrlBuilderFactory urlBuilderFactory();

    DynatraceTagWrapper dynatraceTagWrapper();

    SettingsStorage settingsStorage();

    UserSettings userSettings();

    BrochureViewStatsSettings brochureViewStatsSettings();

    /**
     * Returns the helper bound through BrochuresModule's provides method, whose argument is a
     * CategoryHelperImpl.
     */
    CategoryHelper categoryHelper();

    BrochureParser brochuresParser();

    CardLocationInfoBinder cardLocationInfoBinder();

    CardDistanceBinder cardDistanceBinder();

    BrochureCardBinder brochureCardBinder();

    /**
     * Members-injection methods fill the injectable fields of an already created object; each type
     * needing field injection from this component needs its own overload here.
     */
    void inject(BrochureSimpleCardView brochureSimpleCardView);

    void inject(BlockingInAppMessageDialogFragment blockingInAppMessageDialogFragment);

    void inject(LocationAdapterDelegate locationAdapterDelegate);

    void inject(LocationUpdateObservableGenerator locationUpdateObservableGenerator);

    void inject(BrochureViewerIntentBuilder brochureViewerIntentBuilder);

    /**
     * BasicConfig and UrlBuilder get their fields injected after construction, so they are not
     * usable before inject is called on them.
     */
    void inject(BasicConfig basicConfig);

    void inject(UrlBuilder urlBuilder);

    void inject(BrochuresLoader brochuresLoader);

    void inject(FavoriteButtonListener favoriteButtonListener);

}
