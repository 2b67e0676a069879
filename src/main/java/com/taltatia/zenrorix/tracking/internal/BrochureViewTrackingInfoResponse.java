/*
 * Holds a brochure tracking response with getters only: the enter, exit and page-turn URL lists, a
 * click UUID, a close action and a success flag. The lists start null and success starts false, so
 * a response missing these values returns null or false, and callers must handle both.
 */
package com.taltatia.zenrorix.tracking.internal;

import java.util.List;

public class BrochureViewTrackingInfoResponse {
    private List<String> additionalTrackingUrlOnEnter = null;
    private List<String> additionalTrackingUrlOnExit = null;
    private List<String> additionalTrackingUrlOnPageTurn = null;
    private String brochureClickUuid;
    private BrochureCloseAction brochureCloseAction;
    private boolean success;

    public List<String> getAdditionalTrackingUrlOnEnter() {
        return additionalTrackingUrlOnEnter;
    }

    public List<String> getAdditionalTrackingUrlOnExit() {
        return additionalTrackingUrlOnExit;
    }

    public List<String> getAdditionalTrackingUrlOnPageTurn() {
        return additionalTrackingUrlOnPageTurn;
    }

    public String getBrochureClickUuid() {
        return brochureClickUuid;
    }

    public BrochureCloseAction getBrochureCloseAction() {
        return brochureCloseAction;
    }

    public boolean getSuccess() {
        return success;
    }


}
