/*
 * Contract for fetching suggested publishers for a latitude, longitude and device type.
 */
package com.taltatia.zenrorix.api.suggested_publishers;

import java.util.List;

import rx.Observable;

public interface SuggestedPublishersApi {
    Observable<List<SuggestedPublisherResponse>> getSuggestedPublishers(double lat, double lng, String deviceType);
}
