/*
 * Immutable value holding one suggested publisher as parsed from the server: its numeric id, a
 * type string and an integer mobile onboarding factor.
 */
package com.taltatia.zenrorix.api.suggested_publishers;

public class SuggestedPublisherResponse {

    public final long publisherId;
    public final String publisherType;
    public final int mobileOnboardingFactor;

    public SuggestedPublisherResponse(long publisherId, String publisherType, int mobileOnboardingFactor) {
        this.publisherId = publisherId;
        this.publisherType = publisherType;
        this.mobileOnboardingFactor = mobileOnboardingFactor;
    }
}
