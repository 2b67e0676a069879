/*
 * Stand-in for the AppNexus SDK (not on Maven Central): serves no ads.
 */
package com.appnexus.opensdk;

/** Told what became of an ad request. */
public interface AdListener {
    void onAdLoaded(AdView adView);

    void onAdRequestFailed(AdView adView, ResultCode resultCode);

    void onAdExpanded(AdView adView);

    void onAdCollapsed(AdView adView);

    void onAdClicked(AdView adView);
}
