package com.taltatia.zenrorix.api.sio;

import rx.Single;

/**
 * Check feature eligibility for current location. We check SIO only, but in general case such URL could
 * return lots of possible features.
 */
public interface SioFeatureApi {

    /**
     * The Single emits exactly one response or one error.
     */
    Single<SioFeatureResponse> getFeatureFlag(double latitude, double longitude);

}
