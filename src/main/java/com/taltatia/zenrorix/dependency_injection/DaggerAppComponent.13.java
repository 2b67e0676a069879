package com.taltatia.zenrorix.dependency_injection;

import com.taltatia.common.DependencyResolverModule;
import com.taltatia.common.brochures.BrochuresModule;
import com.taltatia.common.cards.CardsModule;
import com.taltatia.common.dependency_injection.ApplicationModule;
import com.taltatia.common.dependency_injection.UserSupportModule;
import com.taltatia.common.location.LocationModule;
import com.taltatia.common.network.NetworkModule;
import com.taltatia.common.settings.SettingsModule;
import com.taltatia.common.utils.UtilsModule;
import com.taltatia.zenrorix.app_rating.AppRatingUiModule;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule;
import com.taltatia.zenrorix.cards.ZenrorixCardsModule;
import com.taltatia.zenrorix.categories.CategoriesModule;
import com.taltatia.zenrorix.coupon.CouponModule;
import com.taltatia.zenrorix.deeplinks.DeeplinkingModule;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerModule;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule;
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
import com.taltatia.zenrorix.tracking.TrackingModule;
import com.taltatia.shoppinglist.main.ShoppingListModule;
import dagger.internal.Preconditions;

/**
 * Component implementation whose modules are supplied through the nested Builder.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Collects module instances before build(). Only ApplicationModule and DependencyResolverModule
   * have to be supplied. Every other module left unset is replaced by a new instance from its
   * no-argument constructor. If a setter is called more than once, the last value wins.
   */
  public static final class Builder {
    private SettingsModule settingsModule;
    private GeofenceModule geofenceModule;
    private NetworkModule networkModule;
    private ApplicationModule applicationModule;
    private DependencyResolverModule dependencyResolverModule;
    private UtilsModule utilsModule;
    private TrackingModule trackingModule;
    private LocationModule locationModule;
    private NetworkConfigModule networkConfigModule;
    private BrochuresModule brochuresModule;
    private FavoritesModule favoritesModule;
    /**
     * Holds com.taltatia.common.tracking.TrackingModule, which has the same simple name as the
     * imported TrackingModule above. Both are set through overloads named trackingModule.
     */
    private com.taltatia.common.tracking.TrackingModule trackingModule2;
    private GcmModule gcmModule;
    private UserSupportModule userSupportModule;
    private BrochureViewerUiModule brochureViewerUiModule;
    private ZenrorixCardsModule zenrorixCardsModule;
    private CardsModule cardsModule;
    private AppRatingUiModule appRatingUiModule;
    private BaseUiModule baseUiModule;
    private HomeModule homeModule;
    private DeeplinkingModule deeplinkingModule;
    private SearchApiModule searchApiModule;
    /**
     * Holds com.taltatia.zenrorix.user_location.LocationModule, which has the same simple name as the
     * imported common LocationModule. Both are set through overloads named locationModule.
     */
    private com.taltatia.zenrorix.user_location.LocationModule locationModule2;
    private ShoppingListModule shoppingListModule;
    private SearchUIModule searchUIModule;
    private CategoriesModule categoriesModule;
    private CouponModule couponModule;
    private RetailersModule retailersModule;
    private LoginModule loginModule;
    private AppConfigModule appConfigModule;
    private LoyaltyCardsModule loyaltyCardsModule;
    private SideNavigationModule sideNavigationModule;
    private DynamicBrochureViewerModule dynamicBrochureViewerModule;
    private ExternalOffersModule externalOffersModule;

    /**
     * Private, so a Builder can only be created from code inside DaggerAppComponent.
     */
    private Builder() {
    }

    /**
     * Defaults are written into this builder's own fields, not into a copy. Calling build() twice
     * therefore hands the same module instances to both components.
     */
    public final AppComponent build() {
      // Checked before any default is filled in, so a missing ApplicationModule fails without
      // changing the builder.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
      this.settingsModule = new SettingsModule();
    }
      if (geofenceModule == null) {
      this.geofenceModule = new GeofenceModule();
    }
      if (networkModule == null) {
      this.networkModule = new NetworkModule();
    }
      // This check runs only after the settings, geofence and network modules have been defaulted.
      // A build() that fails here leaves those three fields filled in, and a later build() on the
      // same builder reuses those instances.
      if (dependencyResolverModule == null) {
        throw new IllegalStateException(DependencyResolverModule.class.getCanonicalName() + " must be set");
      }
      if (utilsModule == null) {
      this.utilsModule = new UtilsModule();
    }
      if (trackingModule == null) {
      this.trackingModule = new TrackingModule();
    }
      if (locationModule == null) {
      this.locationModule = new LocationModule();
    }
      if (networkConfigModule == null) {
      this.networkConfigModule = new NetworkConfigModule();
    }
      if (brochuresModule == null) {
      this.brochuresModule = new BrochuresModule();
    }
      if (favoritesModule == null) {
      this.favoritesModule = new FavoritesModule();
    }
      if (trackingModule2 == null) {
      this.trackingModule2 = new com.taltatia.common.tracking.TrackingModule();
    }
      if (gcmModule == null) {
      this.gcmModule = new GcmModule();
    }
      if (userSupportModule == null) {
      this.userSupportModule = new UserSupportModule();
    }
      if (brochureViewerUiModule == null) {
      this.brochureViewerUiModule = new BrochureViewerUiModule();
    }
      if (zenrorixCardsModule == null) {
      this.zenrorixCardsModule = new ZenrorixCardsModule();
    }
      if (cardsModule == null) {
      this.cardsModule = new CardsModule();
    }
      if (appRatingUiModule == null) {
      this.appRatingUiModule = new AppRatingUiModule();
    }
      if (baseUiModule == null) {
      this.baseUiModule = new BaseUiModule();
    }
      if (homeModule == null) {
      this.homeModule = new HomeModule();
    }
      if (deeplinkingModule == null) {
      this.deeplinkingModule = new DeeplinkingModule();
    }
      if (searchApiModule == null) {
      this.searchApiModule = new SearchApiModule();
    }
      if (locationModule2 == null) {
      this.locationModule2 = new com.taltatia.zenrorix.user_location.LocationModule();
    }
      if (shoppingListModule == null) {
      this.shoppingListModule = new ShoppingListModule();
    }
      if (searchUIModule == null) {
      this.searchUIModule = new SearchUIModule();
    }
      if (categoriesModule == null) {
      this.categoriesModule = new CategoriesModule();
    }
      if (couponModule == null) {
      this.couponModule = new CouponModule();
    }
      if (retailersModule == null) {
      this.retailersModule = new RetailersModule();
    }
      if (loginModule == null) {
      this.loginModule = new LoginModule();
    }
      if (appConfigModule == null) {
      this.appConfigModule = new AppConfigModule();
    }
      if (loyaltyCardsModule == null) {
      this.loyaltyCardsModule = new LoyaltyCardsModule();
    }
      if (sideNavigationModule == null) {
      this.sideNavigationModule = new SideNavigationModule();
    }
      if (dynamicBrochureViewerModule == null) {
      this.dynamicBrochureViewerModule = new DynamicBrochureViewerModule();
    }
      if (externalOffersModule == null) {
      this.externalOffersModule = new ExternalOffersModule();
    }
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated The module is not kept by this builder; the argument is only checked for null.
     */
    @Deprecated
    public final Builder blockingScreenModule(BlockingScreenModule blockingScreenModule) {
      // Null is rejected with a NullPointerException even though a non-null value is dropped, so
      // null is never accepted here either.
      Preconditions.checkNotNull(blockingScreenModule);
      return this;
    }

    /**
     * @deprecated The module is not kept by this builder; the argument is only checked for null.
     */
    @Deprecated
    public final Builder zenrorixSettingsModule(ZenrorixSettingsModule zenrorixSettingsModule) {
      Preconditions.checkNotNull(zenrorixSettingsModule);
      return this;
    }

    /**
     * Every setter rejects null with a NullPointerException from Preconditions.checkNotNull. To
     * get the default module, leave the setter uncalled rather than passing null.
     */
    public final Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public final Builder geofenceModule(GeofenceModule geofenceModule) {
      this.geofenceModule = Preconditions.checkNotNull(geofenceModule);
      return this;
    }

    public final Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this setter was never called.
     */
    public final Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Required like applicationModule. Its absence is detected only after some optional modules
     * have already been defaulted.
     */
    public final Builder dependencyResolverModule(DependencyResolverModule dependencyResolverModule) {
      this.dependencyResolverModule = Preconditions.checkNotNull(dependencyResolverModule);
      return this;
    }

    public final Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public final Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public final Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public final Builder networkConfigModule(NetworkConfigModule networkConfigModule) {
      this.networkConfigModule = Preconditions.checkNotNull(networkConfigModule);
      return this;
    }

    public final Builder brochuresModule(BrochuresModule brochuresModule) {
      this.brochuresModule = Preconditions.checkNotNull(brochuresModule);
      return this;
    }

    public final Builder favoritesModule(FavoritesModule favoritesModule) {
      this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
      return this;
    }

    /**
     * Overloads trackingModule(TrackingModule) and writes trackingModule2. The argument's static
     * type picks the overload, so a bare null literal does not compile because the call is
     * ambiguous.
     */
    public final Builder trackingModule(com.taltatia.common.tracking.TrackingModule trackingModule) {
      this.trackingModule2 = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public final Builder gcmModule(GcmModule gcmModule) {
      this.gcmModule = Preconditions.checkNotNull(gcmModule);
      return this;
    }

    public final Builder userSupportModule(UserSupportModule userSupportModule) {
      this.userSupportModule = Preconditions.checkNotNull(userSupportModule);
      return this;
    }

    public final Builder brochureViewerUiModule(BrochureViewerUiModule brochureViewerUiModule) {
      this.brochureViewerUiModule = Preconditions.checkNotNull(brochureViewerUiModule);
      return this;
    }

    public final Builder zenrorixCardsModule(ZenrorixCardsModule zenrorixCardsModule) {
      this.zenrorixCardsModule = Preconditions.checkNotNull(zenrorixCardsModule);
      return this;
    }

    public final Builder cardsModule(CardsModule cardsModule) {
      this.cardsModule = Preconditions.checkNotNull(cardsModule);
      return this;
    }

    public final Builder appRatingUiModule(AppRatingUiModule appRatingUiModule) {
      this.appRatingUiModule = Preconditions.checkNotNull(appRatingUiModule);
      return this;
    }

    public final Builder baseUiModule(BaseUiModule baseUiModule) {
      this.baseUiModule = Preconditions.checkNotNull(baseUiModule);
      return this;
    }

    public final Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public final Builder deeplinkingModule(DeeplinkingModule deeplinkingModule) {
      this.deeplinkingModule = Preconditions.checkNotNull(deeplinkingModule);
      return this;
    }

    public final Builder searchApiModule(SearchApiModule searchApiModule) {
      this.searchApiModule = Preconditions.checkNotNull(searchApiModule);
      return this;
    }

    /**
     * Overloads locationModule(LocationModule) and writes locationModule2. As with trackingModule,
     * the argument's static type decides which field is set.
     */
    public final Builder locationModule(com.taltatia.zenrorix.user_location.LocationModule locationModule) {
      this.locationModule2 = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public final Builder shoppingListModule(ShoppingListModule shoppingListModule) {
      this.shoppingListModule = Preconditions.checkNotNull(shoppingListModule);
      return this;
    }

    public final Builder searchUIModule(SearchUIModule searchUIModule) {
      this.searchUIModule = Preconditions.checkNotNull(searchUIModule);
      return this;
    }

    public final Builder categoriesModule(CategoriesModule categoriesModule) {
      this.categoriesModule = Preconditions.checkNotNull(categoriesModule);
      return this;
    }

    public final Builder couponModule(CouponModule couponModule) {
      this.couponModule = Preconditions.checkNotNull(couponModule);
      return this;
    }

    public final Builder retailersModule(RetailersModule retailersModule) {
      this.retailersModule = Preconditions.checkNotNull(retailersModule);
      return this;
    }

    public final Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public final Builder appConfigModule(AppConfigModule appConfigModule) {
      this.appConfigModule = Preconditions.checkNotNull(appConfigModule);
      return this;
    }

    public final Builder loyaltyCardsModule(LoyaltyCardsModule loyaltyCardsModule) {
      this.loyaltyCardsModule = Preconditions.checkNotNull(loyaltyCardsModule);
      return this;
    }

    public final Builder sideNavigationModule(SideNavigationModule sideNavigationModule) {
      this.sideNavigationModule = Preconditions.checkNotNull(sideNavigationModule);
      return this;
    }

    public final Builder dynamicBrochureViewerModule(DynamicBrochureViewerModule dynamicBrochureViewerModule) {
      this.dynamicBrochureViewerModule = Preconditions.checkNotNull(dynamicBrochureViewerModule);
      return this;
    }

    public final Builder externalOffersModule(ExternalOffersModule externalOffersModule) {
      this.externalOffersModule = Preconditions.checkNotNull(externalOffersModule);
      return this;
    }
  }

}
