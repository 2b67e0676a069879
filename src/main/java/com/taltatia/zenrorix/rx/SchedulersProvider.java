/*
 * Wraps the RxJava scheduler factories in an injectable object. Code that asks for threads through
 * it can be given other schedulers by subclassing it.
 */
package com.taltatia.zenrorix.rx;

import javax.inject.Inject;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hands out the schedulers that presenters and interactors subscribe and observe on, so that one
 * place decides which threads the app's streams run on.
 */
public class SchedulersProvider {

    /**
     * Has no dependencies; the annotation lets the injector build it without a module method.
     */
    @Inject
    public SchedulersProvider() {
    }

    /** For network and disk work. */
    public Scheduler io() {
        return Schedulers.io();
    }

    /** The main thread, for touching views. */
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    /** For CPU-bound work. */
    public Scheduler computation() {
        return Schedulers.computation();
    }
}
