/*
 * Builds the common component with the modules the app uses and checks its scoping. Within one
 * component, the settings storage, installation manager and brochures manager are the same
 * instance on every call. The card distance binder is new on each call. Two components hold
 * separate storage objects, yet they read the same stored data as the app.
 */
package com.taltatia.common.dependency_injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.taltatia.common.network.NetworkModule;
import com.taltatia.common.DependencyResolverModule;
import com.taltatia.zenrorix.app_dependency_resolver.AppFlavorFeatureResolver;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The common component from the modules that the app hands its own component: one shared instance
 * of each scoped service, on the app's stored data.
 */
@RunWith(RobolectricTestRunner.class)
public class DaggerCommonComponentTest {

    @Test
    public void sharesItsScopedServicesOnTheAppsData() {
        Application application = RuntimeEnvironment.getApplication();
        CommonComponent component = build(application);

        // It works on the app's own stored data: the endpoint that the app's settings name.
        AppDependencyInjection.getComponent(application).settingsStorage().saveStringValue("api_url", "http://localhost:8089/staging/");
        assertEquals("http://localhost:8089/staging/", component.apiBaseUrlProvider().getPortalApiUrl());
        assertSame(component.settingsStorage(), component.settingsStorage());
        assertSame(component.installationManager(), component.installationManager());
        assertSame(component.brochuresManager(), component.brochuresManager());
        // The binder is unscoped, so each call builds a new one.
        assertNotSame(component.cardDistanceBinder(), component.cardDistanceBinder());
        // Scoping is per component instance: a second build gives its own storage object.
        assertNotSame(component.settingsStorage(), build(application).settingsStorage());
    }

    /** The component with the modules that the app hands it. */
    private static CommonComponent build(Application application) {
        // build is called twice in the test, and each call gives a new component with new module
        // instances.
        return DaggerCommonComponent.builder()
                .applicationModule(new ApplicationModule(application))
                .dependencyResolverModule(new DependencyResolverModule(new AppFlavorFeatureResolver()))
                .networkModule(new NetworkModule())
                .build();
    }
}
