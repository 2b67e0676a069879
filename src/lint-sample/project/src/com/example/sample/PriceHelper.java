package com.example.sample;

import rx.Observable;

// BadNaming: a class named "...Helper"
public class PriceHelper {

    // TODO round to cents (TodoComment)
    public Observable<String> prices(Observable.OnSubscribe<String> source) {
        // ObservableCreateCall
        return Observable.create(source);
    }
}
