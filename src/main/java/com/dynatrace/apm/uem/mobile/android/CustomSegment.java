/*
 * Holds one event's fields and renders them as the event segment in buildDtMessage. Tag ids come
 * from a process-wide counter, while start time and sequence number are taken from the current
 * session and Utility at construction. The end time stays -1 until updateEndTime is called.
 * Subclasses such as UemAction clear finalized and add fields through addEventData, which
 * buildDtMessage calls just before the segment end.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One event of the user experience: its name, type, the action it belongs to (parent tag 0 for
 * none), its start and end as session running time, and an optional value. An event is complete
 * when created; actions (UemAction) complete when left.
 */
public class CustomSegment extends Segment {

    /**
     * 0 until the first event is saved, 1 until the timer forced the first send, then 2.
     */
    public static final AtomicInteger firstSendOccurred = new AtomicInteger(0);

    /**
     * Shared by every segment in the process. It starts at 1 so that 0 stays free to mean no
     * parent.
     */
    private static final AtomicLong nextTagId = new AtomicLong(1);

    private final String name;
    private final int type;
    private final long tagId;
    private long parentTagId;
    private long startTime;
    private final int lcSeqNum;
    /**
     * Plain events start finalized, and only subclasses can clear this through setFinalized.
     */
    private boolean finalized = true;
    private String extraData;

    protected final Session session;
    protected final int eventSeqNum;
    protected String mValue;
    protected int lcEventType;
    protected long mEventEndTime = -1;

    public CustomSegment(String name, int type, long parentTagId) {
        this.name = name;
        this.type = type;
        this.parentTagId = parentTagId;
        this.tagId = nextTagId.getAndIncrement();
        // The session is read once here; the start time and every later updateEndTime are measured
        // against this same session.
        this.session = Session.currentSession();
        this.startTime = session.getRunningTime();
        this.eventSeqNum = Utility.getEventSeqNum();
        // The lifecycle sequence number is simply a copy of the event sequence number.
        this.lcSeqNum = eventSeqNum;
    }

    /**
     * An event carrying a value, such as a reported number or text.
     */
    static CustomSegment createCustomValue(String name, int type, String value, long parentTagId) {
        CustomSegment segment = new CustomSegment(name, type, parentTagId);
        segment.mValue = value;
        return segment;
    }

    /**
     * An event that is only a name (type 4).
     */
    static CustomSegment createNamedEvent(String name, long parentTagId) {
        return new CustomSegment(name, 4, parentTagId);
    }

    public final String getName() {
        return name;
    }

    public final int getType() {
        return type;
    }

    public final long getTagId() {
        return tagId;
    }

    public final long getParentTagId() {
        return parentTagId;
    }

    public final void setParentTagId(long parentTagId) {
        this.parentTagId = parentTagId;
    }

    public final long getStartTime() {
        return startTime;
    }

    protected final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * -1 until the segment has ended.
     */
    public final long getEndTime() {
        return mEventEndTime;
    }

    /**
     * Ends the segment now.
     */
    final void updateEndTime() {
        updateEndTime(session.getRunningTime());
    }

    /**
     * Sets an explicit end time on the session's running-time scale.
     */
    final void updateEndTime(long endTime) {
        mEventEndTime = endTime;
    }

    public final int getLcEventType() {
        return lcEventType;
    }

    public final void setLcEventType(int lcEventType) {
        this.lcEventType = lcEventType;
    }

    public final int getLcSeqNum() {
        return lcSeqNum;
    }

    public final boolean isFinalized() {
        return finalized;
    }

    protected final void setFinalized(boolean finalized) {
        this.finalized = finalized;
    }

    /**
     * Text sent along with the segment outside the event data, such as the headers of a crash.
     */
    public final String getExtraData() {
        return extraData;
    }

    public final void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Fields a subclass adds; by default the value as v.
     */
    protected void addEventData(StringBuilder segBuilder) {
        if (mValue != null) {
            segBuilder.append(V).append(filter(mValue));
        }
    }

    @Override
    protected StringBuilder buildDtMessage() {
        StringBuilder message = new StringBuilder(OA_BEGIN);
        message.append(VV).append(PROTOCOL_VERSION);
        message.append(A).append(filter(name));
        message.append(B).append(startTime);
        // Duration is end minus start, or 0 while the end is still -1 or lies before the start.
        // For example, start 1200 and end 1850 give 650.
        message.append(C).append(mEventEndTime >= startTime ? mEventEndTime - startTime : 0);
        message.append(E).append(type);
        message.append(R).append(lcEventType);
        // Premium sends tag, parent tag and the id of the thread building the message, which need
        // not be the thread that created the event. Otherwise it sends the sequence number and the
        // wall-clock time at build.
        if (Core.isPremium()) {
            message.append(Y).append(tagId);
            message.append(Z).append(parentTagId);
            message.append(O).append(Thread.currentThread().getId());
        } else {
            message.append(D).append(eventSeqNum);
            message.append(T).append(System.currentTimeMillis());
        }
        // Subclass fields come after the common fields and before the segment end.
        addEventData(message);
        message.append(SEGMENT_END);
        return message;
    }

    @Override
    protected StringBuilder buildRuxitMessage() {
        return new StringBuilder();
    }
}
