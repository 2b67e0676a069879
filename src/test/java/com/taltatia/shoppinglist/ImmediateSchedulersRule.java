/*
 * A JUnit rule that, before each test, swaps RxJava's io scheduler for the immediate one through a
 * schedulers hook, and restores the defaults after the test.
 */
package com.taltatia.shoppinglist;

import org.junit.rules.ExternalResource;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

/**
 * Runs the io work on the calling thread, so a test sees the result of each database write as soon
 * as the call returns. The computation scheduler stays real: the suggestions' throttleLast runs on
 * it periodically, which an immediate scheduler would turn into an endless loop.
 */
public class ImmediateSchedulersRule extends ExternalResource {

    @Override
    protected void before() {
        // Reset first because RxJavaPlugins accepts a schedulers hook only once and throws if one
        // is already registered.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getIOScheduler() {
                return Schedulers.immediate();
            }
        });
        // Schedulers keeps its scheduler instances; resetting makes it pick up the new hook.
        Schedulers.reset();
    }

    @Override
    protected void after() {
        // Both resets run so that later tests get the real io scheduler and a free hook slot
        // again.
        Schedulers.reset();
        RxJavaPlugins.getInstance().reset();
    }
}
