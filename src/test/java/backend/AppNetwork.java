package backend;

import android.content.Context;
import android.location.Address;

import com.taltatia.api.content.authenticator.OkHttpAuthService;
import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.InstallationManagerImpl_Factory;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BaseUrlProviderImpl_Factory;
import com.taltatia.common.network.CacheManager;
import com.taltatia.common.network.CacheManagerImpl_Factory;
import com.taltatia.common.network.HeaderParams;
import com.taltatia.common.network.HeadersInterceptor_Factory;
import com.taltatia.common.network.LoyaltyProgramHeaderParams;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor;
import com.taltatia.common.network.TaltatiaApiSecretKeyImageProvider_Factory;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider_Factory;
import com.taltatia.common.network.TaltatiaCachedHttpClientBuilder;
import com.taltatia.common.network.TaltatiaCachedHttpClientBuilder_Factory;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.TaltatiaHttpClientBuilder_Factory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.common.utils.DeviceUtilsImpl_Factory;
import com.taltatia.zenrorix.app_dependency_resolver.AppFlavorFeatureResolver;
import com.taltatia.zenrorix.network.ZenrorixHeaderParams_Factory;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.repository.login.CognitoRepositoryImpl_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.tracking.TrackingPreferencesImpl_Factory;

import java.lang.reflect.Proxy;

import dagger.internal.InstanceFactory;

/**
 * Test helper: the app's network stack (settings, base urls, header parameters, the token
 * authenticator, the HTTP cache and both HTTP client builders), joined through the app's own
 * factories as its component joins them, on a context whose urls point at the test backend. The
 * device's location is the one given: a location service is no part of the app.
 */
public final class AppNetwork {

    public final Context context;
    public final SettingsStorage settings;
    public final BaseUrlProvider baseUrls;
    public final DeviceUtils deviceUtils;
    public final InstallationManager installationManager;
    public final LocationHelper locationHelper;
    public final HeaderParams headerParams;
    public final CacheManager cacheManager;
    public final TaltatiaAuthenticator authenticator;
    /** The "no-cache" client builder. */
    public final TaltatiaHttpClientBuilder http;
    /** The "cached" client builder: answers from the HTTP cache only. */
    public final TaltatiaCachedHttpClientBuilder cachedHttp;
    public final CognitoRepository cognitoRepository;
    public final LoyaltyProgramsHeaderInterceptor loyaltyHeaders;

    private UserLocation userLocation;

    public AppNetwork(Context application, double latitude, double longitude) {
        context = TestBackend.context(application);
        userLocation = new UserLocation(latitude, longitude, "Berlin");
        settings = SharedPreferencesStorage_Factory.newSharedPreferencesStorage(context);
        baseUrls = BaseUrlProviderImpl_Factory.newBaseUrlProviderImpl(context, settings);
        deviceUtils = DeviceUtilsImpl_Factory.newDeviceUtilsImpl(context);
        installationManager = InstallationManagerImpl_Factory.newInstallationManagerImpl(context, settings,
                new AppFlavorFeatureResolver(), deviceUtils,
                TrackingPreferencesImpl_Factory.create(InstanceFactory.create(context), SchedulersProvider_Factory.create()).get());
        locationHelper = (LocationHelper) Proxy.newProxyInstance(LocationHelper.class.getClassLoader(),
                new Class<?>[]{LocationHelper.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUserLocation":
                        case "getCachedUserLocation":
                            return userLocation;
                        case "setUserLocation":
                            if (args[0] instanceof UserLocation) {
                                userLocation = (UserLocation) args[0];
                            } else if (args[0] instanceof Address) {
                                userLocation = new UserLocation(((Address) args[0]).getLatitude(), ((Address) args[0]).getLongitude());
                            }
                            return null;
                        case "isUserLocationInitialized":
                            return userLocation != null;
                        case "getLocationParams":
                            return userLocation.getUrlParams();
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == double.class ? 0d : null;
                    }
                });
        headerParams = ZenrorixHeaderParams_Factory.create(InstanceFactory.create(context),
                InstanceFactory.create(installationManager), InstanceFactory.create(locationHelper),
                InstanceFactory.create(deviceUtils)).get();
        cacheManager = CacheManagerImpl_Factory.newCacheManagerImpl(context);
        TaltatiaAuthenticationSettingsProvider.EncodedImageProvider secretImage =
                TaltatiaApiSecretKeyImageProvider_Factory.create(InstanceFactory.create(context)).get();
        authenticator = new TaltatiaAuthenticator(new OkHttpAuthService(TaltatiaAuthenticationSettingsProvider_Factory.create(
                InstanceFactory.create(context), InstanceFactory.create(secretImage)).get()));
        http = TaltatiaHttpClientBuilder_Factory.create(HeadersInterceptor_Factory.create(InstanceFactory.create(headerParams)),
                InstanceFactory.create(authenticator), InstanceFactory.create(cacheManager)).get();
        cachedHttp = TaltatiaCachedHttpClientBuilder_Factory.create(HeadersInterceptor_Factory.create(InstanceFactory.create(headerParams)),
                InstanceFactory.create(authenticator), InstanceFactory.create(cacheManager)).get();
        cognitoRepository = CognitoRepositoryImpl_Factory.create(InstanceFactory.create(context)).get();
        loyaltyHeaders = new LoyaltyProgramsHeaderInterceptor(new LoyaltyProgramHeaderParams(cognitoRepository));
    }

    /** The user moves: the location that the app's location helper reports from now on. */
    public void moveTo(double latitude, double longitude) {
        userLocation = new UserLocation(latitude, longitude, "");
    }

    /** The user's location is unknown. */
    public void forgetLocation() {
        userLocation = null;
    }
}
