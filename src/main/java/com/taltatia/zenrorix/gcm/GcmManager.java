/*
 * Contract for getting the push token, either asynchronously or by blocking, and for driving
 * registration.
 */
package com.taltatia.zenrorix.gcm;

import rx.Observable;

public interface GcmManager {
	Observable<String> getGcmTokenAsyncrhonous();

	String getGcmTokenSyncrhonous();

	void updateGcmRegistration();

	void forceGcmRegistration();
}
