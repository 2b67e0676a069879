/*
 * Wraps GoogleInstanceId.getToken in an Observable that emits either one token or an error.
 */
package com.taltatia.zenrorix.gcm;

import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class GcmTokenObservableGeneratorImpl implements GcmTokenObservableGenerator {
	private GoogleInstanceId mInstanceIdProvider;

	@Inject
	public GcmTokenObservableGeneratorImpl(GoogleInstanceId googleInstanceId) {
		mInstanceIdProvider = googleInstanceId;
	}

	@Override
	public Observable<String> generate() {
		// defer runs getToken at each subscription rather than when generate is called, so every
		// subscriber triggers its own token request.
		return Observable.defer(new Func0<Observable<String>>() {
			@Override
			public Observable<String> call() {
				Observable<String> observable;
				try {
					observable = Observable.just(mInstanceIdProvider.getToken());
				}
				catch (IOException e) {
					// The checked IOException is turned into an error emission instead of escaping
					// call.
					observable = Observable.error(e);
				}
				return observable;
			}
		});
	}
}
