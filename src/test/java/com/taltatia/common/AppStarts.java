/*
 * Static helpers for tests that run the real application. Two of them switch RxJava's I/O
 * scheduler hook on and off around a test class. The third builds the application's component
 * again through reflection.
 */
package com.taltatia.common;

import android.content.Context;

import com.taltatia.zenrorix.BaseApplication;
import com.taltatia.zenrorix.dependency_injection.AppComponent;

import java.lang.reflect.Method;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Test helper for the starts of the real application (MainApplication, the manifest's).
 */
public final class AppStarts {

    private AppStarts() {
    }

    /**
     * From a test class's {@code @BeforeClass}: the work that the app's start puts on the I/O
     * scheduler (first user location, client secret...) runs at once, so that it is done before a
     * test begins and cannot overwrite what the test sets.
     */
    public static void ioWorkRunsAtOnce() {
        // Every scheduler asked for as I/O is replaced by the immediate one, so that work runs on
        // the calling thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    /** From {@code @AfterClass}: I/O work on its own threads again. */
    public static void ioWorkOnItsThreads() {
        // A null hook restores the normal I/O scheduler.
        RxJavaHooks.setOnIOScheduler(null);
    }

    /**
     * A later start of the app on the data that this one stored: the component that the
     * application builds at its start, built once more.
     */
    public static AppComponent later(Context application) throws ReflectiveOperationException {
        // createAppComponent is not public, so it is reached by reflection. invoke fails unless
        // the context passed is a BaseApplication.
        Method create = BaseApplication.class.getDeclaredMethod("createAppComponent");
        create.setAccessible(true);
        return (AppComponent) create.invoke(application);
    }
}
