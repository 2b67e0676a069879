/*
 * Copies the session's start and running time when update is called, and writes them into the
 * session segment. buildDtMessage uses whatever the last update stored, or 0 before any update.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.Session;

/**
 * The segment with the state of the current session, sent with every event: when the session
 * began and how long it has been running.
 */
final class VerboseSegment extends Segment {
    private long sessionStart;
    private long runningTime;

    void update(Session session) {
        sessionStart = session.getStartTime();
        runningTime = session.getRunningTime();
    }

    @Override
    protected StringBuilder buildDtMessage() {
        StringBuilder sb = new StringBuilder(OV_BEGIN);
        sb.append(VV).append(PROTOCOL_VERSION);
        sb.append(S).append(sessionStart);
        // This is the running time as of the last update, not as of the build.
        sb.append(T).append(runningTime);
        sb.append(SEGMENT_END);
        return sb;
    }

    @Override
    protected StringBuilder buildRuxitMessage() {
        return new StringBuilder();
    }
}
