/*
 * Session-level events created with parent tag 0. The factory methods build either a purge event
 * or an end-of-session event that carries the session duration as its end time. buildDtMessage
 * writes them as an end-visit segment in premium mode, and as an end-session or purge segment
 * otherwise.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.android.app.LcContext;
import com.dynatrace.apm.uem.mobile.android.data.Session;

public class SessionSegment extends CustomSegment {
	private final static int END_SESSION_TYPE = 9;
	private final static int END_VISIT_TYPE = 6;
	private final static int PURGE_EVENT_TYPE = 24;

	public SessionSegment(String name) {
		super(name, 4, 0);
	}

	/**
	 * This overload passes type 5 to CustomSegment instead of 4, and it is the one
	 * createEndSessionEvent uses.
	 */
	public SessionSegment(String name, boolean endSession) {
		super(name, 5, 0);
	}

	static SessionSegment createPurgeEvent() {
		SessionSegment purge = new SessionSegment("Purge_" + LcContext.getInstance().getAppId());
		purge.setSessionPurgeEvent();
		return purge;
	}

	static SessionSegment createEndSessionEvent() {
		return createEndSessionEvent(Session.currentSession().getRunningTime());
	}

	static SessionSegment createEndSessionEvent(long sessionDuration) {
		SessionSegment session = new SessionSegment("Session_" + LcContext.getInstance().getAppId(), true);
		session.setSessionEndEvent();
		session.updateEndTime(sessionDuration);
		return session;
	}

	@Override
	protected StringBuilder buildRuxitMessage() {
		StringBuilder message = new StringBuilder();
		return message;
	}

	@Override
	protected StringBuilder buildDtMessage() {
		return Core.isPremium() ? createEndVisitSegment() : createEndSessionSegment();
	}

	private StringBuilder createEndVisitSegment() {
		StringBuilder message = new StringBuilder(OA_BEGIN);
		message.append(VV).append(PROTOCOL_VERSION);
		message.append(E).append(END_VISIT_TYPE);
		message.append(R).append(getLcEventType());
		// The sequence number is joined with the text 100, so sequence 42 is sent as 42100.
		message.append(S1).append(getLcSeqNum() + "100");
		message.append(T1).append(session.getRunningTime());
		message.append(Z).append(getParentTagId());
		message.append(SEGMENT_END);
		return message;
	}

	private StringBuilder createEndSessionSegment() {
		StringBuilder message = new StringBuilder(OA_BEGIN);
		message.append(A + getName());

		// An end-session event reports b as 0, its end time in c and a fixed s1 of 99999. A purge
		// event reports its start time and sequence number instead.
		switch(getLcEventType()){
		case END_SESSION_TYPE:
			message.append(B + "0");
			message.append(C + getEndTime());
			message.append(S1 + "99999");
			break;
		case PURGE_EVENT_TYPE:  
			message.append(B + getStartTime());
			message.append(S1 + getLcSeqNum());
			break;
		}

		message.append(D + "0");
		message.append(E + getType());
		message.append(R + getLcEventType());
		message.append(T + System.currentTimeMillis());
		message.append(SEGMENT_END);
		return message;
	}

	private void setSessionPurgeEvent() {
		lcEventType = PURGE_EVENT_TYPE;
	}

	private void setSessionEndEvent() {
		lcEventType = END_SESSION_TYPE;
	}

	void setEndTime(Long endTime) {
		mEventEndTime = endTime;
	}
}
