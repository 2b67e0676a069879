/*
 * Dagger module that hands the single Application given to its constructor out both as Context and
 * as Application, and binds GenericExceptionLogger to the injected CrashlyticsExceptionLogger; all
 * three bindings are ApplicationScope, so a component reuses one instance of each.
 */
package com.taltatia.common.dependency_injection;

import android.app.Application;
import android.content.Context;

import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.common.tracking.platforms.crashalytics.CrashlyticsExceptionLogger;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @ApplicationScope
    Context providesContext() {
        return application;
    }

    @Provides
    @ApplicationScope
    Application providesApplication() {
        return application;
    }

    @Provides
    @ApplicationScope
    GenericExceptionLogger providesExceptionLogger(CrashlyticsExceptionLogger crashlyticsExceptionLogger) {
        return crashlyticsExceptionLogger;
    }
}
