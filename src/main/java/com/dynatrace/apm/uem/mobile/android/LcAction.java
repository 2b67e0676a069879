/*
 * Models one activity or application lifecycle action. enterAction creates it, links it under a
 * parent that is still open, registers it in the thread-local action list and logs its entry
 * through Core. Lifecycle callbacks arrive as child CustomSegments. When leaveAction runs,
 * processFormEvents copies the start times and sequence numbers of the create, start, resume and
 * post-resume children into fields, filling gaps from the resume child or the session clock.
 * buildDtMessage then writes those fields in the protocol version 2 format, choosing the field set
 * by the lifecycle event type.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * An LcAction delimits a branch of lifecycle activity and collects its
 * lifecycle child events.
 */

public final class LcAction extends UemAction {
	private static final String LOGTAG = Global.LOG_PREFIX + LcAction.class.getSimpleName();

	/**
	 * Written into the q3 field: the application name for event type 5, the activity name for
	 * types 6 and 26; both stay "unknown" unless the public setters are called.
	 */
	protected String activityName = "unknown"; 
	protected String applicationName = "unknown";
	
	/**
	 * The -1 set in the constructor marks each time and sequence number as unset.
	 * processFormEvents tests times for -1 or less and sequence numbers for 1 or less before
	 * substituting defaults.
	 */
	private long onCreateTime;
	private long onStartTime;
	private long onResumeTime;

	private int onCreateSequenceNumber;
	private int onStartSequenceNumber;
	private int onResumeSequenceNumber;
	private int onPostResumeSequenceNumber;

	protected LcAction(String actionName, long parentTagId) {
		super(actionName, parentTagId);
		onCreateTime = -1;
		onStartTime = -1;
		onResumeTime = -1;
		onCreateSequenceNumber = -1;
		onStartSequenceNumber = -1;
		onResumeSequenceNumber = -1;
		onPostResumeSequenceNumber = -1;
	}

	public static LcAction enterAction(String actionName) {
		return enterAction(actionName, (UemAction) null);
	}

	/**
	 * A parent that is null or already finalized yields parent tag id 0. The new action then gets
	 * no parent link and no child entry, and Core.addEvent receives 0 as the parent tag.
	 */
	public static LcAction enterAction(String actionName, UemAction parentAction) {

		long parentTagId = 0;
		if (parentAction != null && !parentAction.isFinalized()) {
			parentTagId = parentAction.getTagId();
		}

		LcAction newAction = new LcAction(actionName, parentTagId);

		if (parentTagId != 0) {

			//Set up the pointer to the parent action
			newAction.parentAction = parentAction;

			//Set up the entry in the vector for the
			// child event
			parentAction.addChildEvent(newAction);
		}

		ActionThreadLocal.addAction(newAction);

		//Log the event
		Core.addEvent(actionName, 1, null, parentTagId, newAction);

		return newAction;
	}

	/**
	 * Wraps the name in a CustomSegment of type 120 tagged with this action's tag id, so
	 * processFormEvents can later match it by name; the return value is always 2.
	 */
	public final int addChildEvent(String eventName) {
		CustomSegment cs = new CustomSegment(eventName, 120, getTagId());
		addChildEvent(cs);
		return 2;
	}


	/**
	 * Build DynaTrace protocol version 2 message.
	 * @return StringBuilder containing DynaTrace protocol.
	 */
	@Override
	protected final StringBuilder buildDtMessage() {
		StringBuilder message = new StringBuilder(OA_BEGIN);
		message.append(VV).append(PROTOCOL_VERSION);
		message.append(A + getName());

		// Type 5 sends b as 0 and c as the time elapsed since this action started: running time
		// 9000 minus start 4000 gives 5000. Types 6 and 26 send the absolute start time in b and
		// the current running time in c. Any other type adds no type-specific fields.
		switch(getLcEventType()){
		case 5:
			message.append(B + "0");
			message.append(Q3 + getApplicationName());
			message.append(S1 + getLcSeqNum());
			message.append(C + (session.getRunningTime() - getStartTime()));
			break;
		case 6:
			message.append(B + getStartTime());
			message.append(Q3 + getActivityName());
			message.append(T1 + getOnCreateTime());
			message.append(T2 + getOnStartTime());
			message.append(S1 + getOnCreateSequenceNumber());
			message.append(S2 + getOnStartSequenceNumber());
			message.append(S3 + getOnPostResumeSequenceNumber());
			message.append(C + session.getRunningTime());
			break;
		case 26:
			message.append(B + getStartTime());
			message.append(Q3 + getActivityName());
			message.append(T1 + getOnStartTime());
			message.append(S1 + getOnStartSequenceNumber());
			message.append(S2 + getOnPostResumeSequenceNumber());
			message.append(C + session.getRunningTime());
			break;
		}

		message.append(E + getType());
		message.append(R + getLcEventType());

		// Premium mode identifies the event by tag, parent tag and thread id; otherwise it sends
		// the event sequence number and the wall-clock time.
		if(Core.isPremium()){
		message.append(Y + getTagId());
		message.append(Z + getParentTagId());
		message.append(O + Thread.currentThread().getId());
		}else{
			message.append(D + eventSeqNum);
			message.append(T + System.currentTimeMillis());
		}
		message.append(SEGMENT_END);

		return message;
	}

	/**
	 * Build RUXIT protocol message.
	 * @return StringBuilder containing RUXIT protocol.
	 */
	@Override
	protected final StringBuilder buildRuxitMessage() {
		StringBuilder message = new StringBuilder();	

		return message;		
	}

	/**
	 * Leave an action
	 */
	@Override
	public final int leaveAction() {
		// A finalized action returns -6 without touching its lifecycle fields.
		if (isFinalized()) {
			return -6;
		}

		// Runs before the parent class leaves the action, so the lifecycle times and sequence
		// numbers are filled in first.
		processFormEvents();

		return super.leaveAction();
	}

	protected final void processFormEvents(){
		//Assign the on create, on start, on resume events to their appropriate fields
		Vector<CustomSegment> childVectors = getChildEventVector();
		ArrayList<LcDataConstants.LcState> targetLifecycleEvents = new ArrayList<LcDataConstants.LcState>();
		HashMap<LcDataConstants.LcState, CustomSegment> mappedEvents = new HashMap<LcDataConstants.LcState, CustomSegment>();
		targetLifecycleEvents.add(LcDataConstants.LcState.onActivityCreate);
		targetLifecycleEvents.add(LcDataConstants.LcState.onActivityStart);
		targetLifecycleEvents.add(LcDataConstants.LcState.onActivityResume);
		targetLifecycleEvents.add(LcDataConstants.LcState.onActivityPostResume);

		//Map the target child events to parent/child action type
		if (Global.DEBUG)
			Utility.zlogD(LOGTAG, "Children of action " + getName());

		// Only children whose name exactly equals one of the four targeted LcState constant names
		// are kept. If two children share a state, the later one in the vector replaces the
		// earlier one in the map.
		for (CustomSegment cs : childVectors) {
			LcDataConstants.LcState eventName = null;

			if (Global.DEBUG)
				Utility.zlogD(LOGTAG, "\t" + cs.getName());

			try{
				// valueOf throws for names that are not LcState constants, so the empty catch
				// below is the normal path for non-lifecycle children.
				eventName = LcDataConstants.LcState.valueOf(cs.getName());
			}catch(IllegalArgumentException e){
				// Not a lifecycle state name; the event stays unmapped
			}
			if (eventName != null && targetLifecycleEvents.contains(eventName)) {
				if (Global.DEBUG)
					Utility.zlogD(LOGTAG, String.format("\t\tMap event %s", cs.getName()));	
				mappedEvents.put(eventName, cs);
			}
		}

		Iterator<Map.Entry<LcDataConstants.LcState, CustomSegment>> it = mappedEvents.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry<LcDataConstants.LcState, CustomSegment> pairs = it.next();
			long time = pairs.getValue().getStartTime();
			int seqNo = pairs.getValue().getLcSeqNum();

			switch (pairs.getKey()){
			case onActivityCreate:
				setOnCreateTime(time);
				setOnCreateSequenceNumber(seqNo);
				break;
			case onActivityStart:
				setOnStartTime(time);
				setOnStartSequenceNumber(seqNo);
				break;
			case onActivityResume:
				setOnResumeTime(time);
				setOnResumeSequenceNumber(seqNo);
				break;
			case onActivityPostResume:
				setOnPostResumeSequenceNumber(seqNo);
				break;
			default:
				//unhandled case
				break;
			}
		}

		// A missing start is borrowed from the resume child: with only onActivityResume at time
		// 800 and sequence 12, start also becomes 800 and 12.
		if ((getOnStartTime() == -1) && (getOnResumeTime() != -1)) {
			setOnStartTime(getOnResumeTime());
			setOnStartSequenceNumber(getOnResumeSequenceNumber());
		}

		// Remaining gaps take the current session running time for times and a fresh
		// Utility.getEventSeqNum() value for sequence numbers. A sequence number of 0 or 1 is
		// replaced as well, not only -1.
		if (getOnCreateTime() <= -1) {
			setOnCreateTime(session.getRunningTime());
		}

		if (getOnCreateSequenceNumber() <= 1) {
			setOnCreateSequenceNumber(Utility.getEventSeqNum());
		}

		if (getOnStartTime() <= -1) {
			setOnStartTime(session.getRunningTime());
		}

		if (getOnStartSequenceNumber() <= 1) {
			setOnStartSequenceNumber(Utility.getEventSeqNum());
		}

		if (getOnResumeTime() <= -1) {
			setOnResumeTime(session.getRunningTime());
		}

		if (getOnResumeSequenceNumber() <= 1) {
			setOnResumeSequenceNumber(Utility.getEventSeqNum());
		}

		if (getOnPostResumeSequenceNumber() <= 1) {
			setOnPostResumeSequenceNumber(Utility.getEventSeqNum());
		}
	}

	@Override
	protected final int getPreconditions() {
		// Returns -6 for a finalized action, 2 when Core reports that lifecycle data is collected,
		// and -1 otherwise.
		if (isFinalized())
			return -6;

		if (Core.shouldCollectLcData())
			return 2;

		return -1;
	}

	private long getOnCreateTime() {
		return onCreateTime;
	}

	protected final void setOnCreateTime(long onCreateTime) {
		this.onCreateTime = onCreateTime;
	}

	private long getOnStartTime() {
		return onStartTime;
	}

	private void setOnStartTime(long onStartTime) {
		this.onStartTime = onStartTime;
	}

	private int getOnCreateSequenceNumber() {
		return onCreateSequenceNumber;
	}

	protected final void setOnCreateSequenceNumber(int onCreateSequenceNumber) {
		this.onCreateSequenceNumber = onCreateSequenceNumber;
	}

	private int getOnStartSequenceNumber() {
		return onStartSequenceNumber;
	}

	private void setOnStartSequenceNumber(int onStartSequenceNumber) {
		this.onStartSequenceNumber = onStartSequenceNumber;
	}

	private int getOnPostResumeSequenceNumber() {
		return onPostResumeSequenceNumber;
	}

	private void setOnPostResumeSequenceNumber(int onPostResumeSequenceNumber) {
		this.onPostResumeSequenceNumber = onPostResumeSequenceNumber;
	}

	public final void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	
	private String getActivityName() {
		return activityName;
	}
	
	public final void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	
	private String getApplicationName() {
		return applicationName;
	}
	
	private long getOnResumeTime() {
		return onResumeTime;
	}

	protected final void setOnResumeTime(long onResumeTime) {
		this.onResumeTime = onResumeTime;
	}

	private int getOnResumeSequenceNumber() {
		return onResumeSequenceNumber;
	}

	protected final void setOnResumeSequenceNumber(int onResumeSequenceNumber) {
		this.onResumeSequenceNumber = onResumeSequenceNumber;
	}

	public final boolean updateStartTime(){
		// Start 1000 with running time 7000 gives 6000 > 5000, so the start moves to 7000, the
		// parent tag becomes 0 and the result is true. A gap of exactly 5000 leaves the action
		// unchanged.
		final long timeSpan = 5000;
		boolean timeUpdated = false;
		/*
		 * If the start time is older than the time span, move it to the
		 * current running time and detach the action from its parent.
		 */
		if(session.getRunningTime() - getStartTime() > timeSpan){
			this.setStartTime(session.getRunningTime());
			this.setParentTagId(0);
			timeUpdated = true;
		}
		
		return timeUpdated;
	}
}
