/*
 * Each list emission becomes an inner Observable of its items in list order. An empty list
 * completes at once.
 */
package com.taltatia.zenrorix.rx;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns one emitted list into a stream of its items, for flatMap.
 */
public class UnwrapListFunction<T> implements Func1<List<T>, Observable<T>> {

    @Override
    public Observable<T> call(List<T> list) {
        return Observable.from(list);
    }
}
