/*
 * Measures how long a dynamic brochure stayed open and reports it as a "BrochureView" event of
 * type "DYNAMIC". aggregate records brochure ID, source and start time from the type 87 load
 * event; when a type 88 event completes the aggregation, map computes the time spent from the
 * injected SystemWrapper clock. The fields are shared between these two steps and are never
 * cleared, so a later brochure view overwrites them.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.events.DynamicBrochureLoaded;

import java.util.HashMap;
import java.util.Map;

public class DynamicBrochureExitEventHandler extends AggregatedLocalyticsEventHandler {
	private long brochureID;
	private String source;
	private final SystemWrapper systemWrapper;
	/**
	 * Zero means no load event has been seen yet, which map reports as a time spent of zero.
	 */
	private long visitStartTimeMillis;

	public DynamicBrochureExitEventHandler(LocalyticsWrapper localytics, SystemWrapper systemWrapper) {
		super(localytics);
		this.systemWrapper = systemWrapper;
	}

	@Override
	protected boolean shouldComplete(final TrackingEvent trackingEvent) {
		return trackingEvent.getType() == 88;
	}

	@Override
	protected LocalyticsEvent map() {
		long timeSpentInSeconds = 0;
		Map<String, String> attributes = new HashMap<>();
		// Whole seconds, truncated: a start at 10000 ms and an exit at 12900 ms gives 2900 / 1000
		// = 2.
		if (visitStartTimeMillis != 0) {
			timeSpentInSeconds = (systemWrapper.currentTimeMillis() - visitStartTimeMillis) / 1000L;
		}

		attributes.put("BrochureID", String.valueOf(brochureID));
		attributes.put("Source", source);
		attributes.put("TimeSpent", String.valueOf(timeSpentInSeconds));
		attributes.put("Type", "DYNAMIC");

		return new LocalyticsEvent("BrochureView", attributes);
	}

	@Override
	protected void aggregate(TrackingEvent trackingEvent) {
		// Type 87 events are read as DynamicBrochureLoaded; the clock is read here so the exit
		// event can measure from the load.
		if (trackingEvent.getType() == 87) {
			final DynamicBrochureLoaded loadedEvent = (DynamicBrochureLoaded) trackingEvent;
			brochureID = loadedEvent.brochureID;
			source = loadedEvent.source;
			visitStartTimeMillis = systemWrapper.currentTimeMillis();
		}
	}
}
