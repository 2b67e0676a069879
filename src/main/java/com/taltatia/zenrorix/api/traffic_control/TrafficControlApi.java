/*
 * Declares one call that fetches, as an Observable, the slot response for a slot id and a
 * coordinate pair.
 */
package com.taltatia.zenrorix.api.traffic_control;

import com.taltatia.zenrorix.api.traffic_control.response.TrafficControlApiResponse;

import rx.Observable;

public interface TrafficControlApi
{
    Observable<TrafficControlApiResponse> getBrochureForCampaign(String slotId, double lat, double lng);
}
