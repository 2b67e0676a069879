/*
 * Declares one entry point for each kind of MAM tracking event; the geofence, brochure-view and
 * A/B-test methods take the same values MamTrackingService reads from intent extras.
 */
package com.taltatia.zenrorix.tracking.platforms.mam;

/**
 * Component for starting mam tracking
 */
public interface MamTrackingStarter {
    void startIntentToTrackInstallation(String triggerSuffix);

    void startIntentToTrackAppStart();

    void startIntentToTrackFavoriteAdded();

    void startIntentToTrackBrochureView(long brochureId, int pageNumber);

    void startIntentToTrackGeofence(long storeId, long geofenceTrackingId, String transitionType, int notificationType, String geofenceTypes, String publisherIds, String brochureIds);

    void startIntentToTrackABTest(final String experimentName, final String experimentVariation, final String apptimizeUserId);
}
