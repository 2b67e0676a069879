/*
 * Contract for producing the push token as an Observable.
 */
package com.taltatia.zenrorix.gcm;

import rx.Observable;

public interface GcmTokenObservableGenerator {
	Observable<String> generate();
}
