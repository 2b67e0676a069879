/*
 * Base application that records when startup began, starts crash reporting on a background thread
 * and builds one Dagger AppComponent per process, which it hands out through AppComponentProvider.
 * onCreate stamps initTime right after the platform setup, then builds the component at the end,
 * so getAppComponent returns null until super.onCreate() has finished. Subclasses that call
 * super.onCreate() first can therefore use both the timestamp and the component straight away.
 * createAppComponent is protected so a subclass can supply a differently configured component.
 */
package com.taltatia.zenrorix;

import android.annotation.SuppressLint;
import android.support.multidex.MultiDexApplication;

import com.taltatia.common.DependencyResolverModule;
import com.taltatia.common.brochures.BrochuresModule;
import com.taltatia.common.cards.CardsModule;
import com.taltatia.common.dependency_injection.ApplicationModule;
import com.taltatia.common.dependency_injection.UserSupportModule;
import com.taltatia.common.location.LocationModule;
import com.taltatia.common.network.NetworkModule;
import com.taltatia.common.settings.SettingsModule;
import com.taltatia.common.tracking.TrackingModule;
import com.taltatia.zenrorix.app_dependency_resolver.AppFlavorFeatureResolver;
import com.taltatia.zenrorix.app_rating.AppRatingUiModule;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule;
import com.taltatia.zenrorix.cards.ZenrorixCardsModule;
import com.taltatia.zenrorix.categories.CategoriesModule;
import com.taltatia.zenrorix.coupon.CouponModule;
import com.taltatia.zenrorix.deeplinks.DeeplinkingModule;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppComponentProvider;
import com.taltatia.zenrorix.dependency_injection.DaggerAppComponent;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerModule;
import com.taltatia.zenrorix.favorites.FavoritesModule;
import com.taltatia.zenrorix.gcm.GcmModule;
import com.taltatia.zenrorix.geofences.GeofenceModule;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenModule;
import com.taltatia.zenrorix.login.LoginModule;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule;
import com.taltatia.zenrorix.navigation.base.BaseUiModule;
import com.taltatia.zenrorix.navigation.home.HomeModule;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationModule;
import com.taltatia.zenrorix.network.AppConfigModule;
import com.taltatia.zenrorix.network.NetworkConfigModule;
import com.taltatia.zenrorix.retailers.RetailersModule;
import com.taltatia.zenrorix.search.SearchApiModule;
import com.taltatia.zenrorix.search.SearchUIModule;
import com.taltatia.zenrorix.settings.ZenrorixSettingsModule;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * This is basis application class
 * from which you should inherit if you want to
 * 1. Be able to use {@link #getAppComponent()}
 * 2. Check time of application init by millis {@link BaseApplication#initTime}
 */
@SuppressLint("Registered")
public class BaseApplication extends MultiDexApplication implements AppComponentProvider {

    /**
     * Wall-clock milliseconds taken in onCreate; subclasses read it after super.onCreate(), for
     * example MainApplication passes it to the AppStarted tracking event.
     */
    protected long initTime;

    /**
     * Created once in createComponents and returned by getAppComponent; stays null before onCreate
     * runs.
     */
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken before crash reporting and component creation, so any startup duration measured
        // from it includes both.
        initTime = System.currentTimeMillis();
        // Runs on its own thread so onCreate does not wait for crash reporting setup; the
        // component build below proceeds in parallel.
        new Thread(() -> Fabric.with(
                getApplicationContext(), new Crashlytics()
        )).start();
        // Builds the component synchronously on the calling thread, so it is ready once onCreate
        // returns.
        createComponents();
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    private void createComponents() {
        // Guard keeps a single component per process; a second call reuses the existing instance
        // instead of rebuilding the graph.
        if (appComponent == null) {
            appComponent = createAppComponent();
        }
    }

    /**
     * Modules needing constructor arguments get them here: ApplicationModule receives this
     * application and DependencyResolverModule receives an AppFlavorFeatureResolver; the rest are
     * created with no arguments.
     */
    protected AppComponent createAppComponent() {
        return DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .appConfigModule(new AppConfigModule())
                .appRatingUiModule(new AppRatingUiModule())
                .baseUiModule(new BaseUiModule())
                .blockingScreenModule(new BlockingScreenModule())
                .brochuresModule(new BrochuresModule())
                .brochureViewerUiModule(new BrochureViewerUiModule())
                .cardsModule(new CardsModule())
                .categoriesModule(new CategoriesModule())
                .couponModule(new CouponModule())
                .deeplinkingModule(new DeeplinkingModule())
                .dependencyResolverModule(new DependencyResolverModule(new AppFlavorFeatureResolver()))
                .dynamicBrochureViewerModule(new DynamicBrochureViewerModule())
                .favoritesModule(new FavoritesModule())
                .gcmModule(new GcmModule())
                .geofenceModule(new GeofenceModule())
                .homeModule(new HomeModule())
                .zenrorixCardsModule(new ZenrorixCardsModule())
                .zenrorixSettingsModule(new ZenrorixSettingsModule())
                .locationModule(new LocationModule())
                .loginModule(new LoginModule())
                .loyaltyCardsModule(new LoyaltyCardsModule())
                .networkConfigModule(new NetworkConfigModule())
                .networkModule(new NetworkModule())
                .retailersModule(new RetailersModule())
                .searchApiModule(new SearchApiModule())
                .searchUIModule(new SearchUIModule())
                .settingsModule(new SettingsModule())
                .sideNavigationModule(new SideNavigationModule())
                .trackingModule(new com.taltatia.zenrorix.tracking.TrackingModule())
                .trackingModule(new TrackingModule())
                .userSupportModule(new UserSupportModule())

                .build();
    }

}
