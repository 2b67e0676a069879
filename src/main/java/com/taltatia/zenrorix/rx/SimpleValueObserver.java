/*
 * Observer base that leaves onNext to subclasses; it logs completion at debug level and logs
 * errors instead of rethrowing them.
 */
package com.taltatia.zenrorix.rx;

import com.taltatia.common.log.Hipster;

import rx.Observer;

public abstract class SimpleValueObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
        Hipster.d("Completion on SimpleValueObserver. ");
    }

    @Override
    public void onError(Throwable e) {
        Hipster.e(e,"Error caught by SimpleValueObserver. ");
    }
}
