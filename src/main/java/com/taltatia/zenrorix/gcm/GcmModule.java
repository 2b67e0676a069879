/*
 * Dagger module that binds each gcm interface to its implementation by returning the injected
 * implementation unchanged, for GcmManager, GoogleInstanceId and GcmTokenObservableGenerator.
 */
package com.taltatia.zenrorix.gcm;

import dagger.Module;
import dagger.Provides;

@Module
public class GcmModule {
	@Provides
	GcmManager providesGcmManager(GcmManagerImpl gcmManagerImpl) {
		return gcmManagerImpl;
	}

	@Provides
	GoogleInstanceId providesGoogleInstanceId(GoogleInstanceIdImpl googleInstanceIdImpl) {
		return googleInstanceIdImpl;
	}

	@Provides
	GcmTokenObservableGenerator providesGcmTokenObserveableGenerator(GcmTokenObservableGeneratorImpl gcmTokenObservableGeneratorImpl) {
		return gcmTokenObservableGeneratorImpl;
	}
}
