package com.taltatia.zenrorix.gcm;

import javax.inject.Provider;

/**
 * Holds one provider per injectable type of this package so a component outside the package can
 * reach them.
 */
public final class DaggerAppComponent_PackageProxy {
	
	/**
	 * Instances of {@link GoogleInstanceIdImpl}.
	 */
	public Provider<GoogleInstanceIdImpl> googleInstanceIdImplProvider;
	
	/**
	 * Instances of {@link ManifestValidator}.
	 */
	public Provider<ManifestValidator> manifestValidatorProvider;

}
