/*
 * Formats the request tag for one tag id each time toString is called, reading the visitor,
 * session and application ids from Core.
 */
package com.dynatrace.apm.uem.mobile.android;

/**
 * The tag a web request carries so that the server side can join it to the action it ran in:
 * MT_3_serverId_visitorId-sessionId_tagId_applicationId.
 */
final class WebReqTag {
    private final long tagId;

    WebReqTag(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        // Before Core is ready, visitor and session are 0 and the application id comes from the
        // settings; tag 5 then gives MT_3_ plus server id, "_0-0_5_" and the application id.
        long visitorId = Core.coreIsReady() ? Core.getVisitorId() : 0;
        long sessionId = Core.coreIsReady() ? Core.getSessionId() : 0;
        String applicationId = Core.coreIsReady() ? Core.getApplicationId() : AdkSettings.getInstance().applicationId;
        return "MT_3_" + AdkSettings.getInstance().serverId + "_" + visitorId + "-" + sessionId + "_" + tagId + "_" + applicationId;
    }
}
