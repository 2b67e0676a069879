/*
 * Dagger module that binds three interfaces to their injected implementations. ValidityFormatter
 * and QuickFavoritesCategoryConfig are application-scoped, so one instance is shared. DeviceUtils
 * is unscoped, so each request yields whatever the DeviceUtilsImpl factory builds, which is a new
 * instance every time.
 */
package com.taltatia.common.utils;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfig;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfigImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class UtilsModule {

    @Provides
    @ApplicationScope
    ValidityFormatter providesDaysValidityFormatter(DaysValidityFormatter impl) {
        return impl;
    }

    @Provides
    @ApplicationScope
    QuickFavoritesCategoryConfig providesQuickFavoritesCategoryConfig(QuickFavoritesCategoryConfigImpl quickFavoritesCategoryConfig) {
        return quickFavoritesCategoryConfig;
    }

    @Provides
    DeviceUtils providesDeviceUtils(DeviceUtilsImpl deviceUtilsImpl) {
        return deviceUtilsImpl;
    }
}
