/*
 * Extends CustomSegment with a parent link, a child list and an open state. enterAction records
 * the action with its parent, the thread's action stack and Core as type 1. leaveAction first
 * leaves open child actions, then reports the end as type 2 or drops it. Listeners registered on
 * the class hear of every leave, whether or not it was sent.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.intf.UemActionListener;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A timed user action: it starts when entered and ends when left. Events reported on it, and
 * actions entered inside it, carry its tag as their parent. An action is sent when it is left.
 */
public class UemAction extends CustomSegment {
    /**
     * Copy-on-write lets leaveAction iterate listeners while others register;
     * registerActionListener skips a listener already present.
     */
    private static final List<UemActionListener> listeners = new CopyOnWriteArrayList<>();

    protected UemAction parentAction;
    private final Vector<CustomSegment> childEvents = new Vector<>();

    protected UemAction(String actionName, long parentTagId) {
        super(actionName, 1, parentTagId);
        // Unlike plain events an action starts open. leaveAction sets it back, after which
        // getPreconditions returns -6.
        setFinalized(false);
        setLcEventType(1);
    }

    /**
     * Enters an action; a parent that is null or already left is ignored.
     */
    static UemAction enterAction(String actionName, UemAction parentAction) {
        long parentTagId = 0;
        if (parentAction != null && !parentAction.isFinalized()) {
            parentTagId = parentAction.getTagId();
        }
        UemAction action = new UemAction(actionName, parentTagId);
        // A parent that was null or already left gives tag 0, so no link is kept and the action is
        // top-level.
        if (parentTagId != 0) {
            action.parentAction = parentAction;
            parentAction.addChildEvent(action);
        }
        ActionThreadLocal.addAction(action);
        Core.addEvent(actionName, 1, null, parentTagId, action);
        return action;
    }

    public static void registerActionListener(UemActionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Saves an event that belongs to no action on its own.
     */
    static void addOrphanEvent(CustomSegment event) {
        // The end is set to now before saving, so the duration runs from creation to this call.
        event.updateEndTime();
        Core.saveSegment(event);
    }

    public final void addChildEvent(CustomSegment event) {
        childEvents.add(event);
    }

    public final Vector<CustomSegment> getChildEventVector() {
        return childEvents;
    }

    /**
     * 2 when the action may be reported, 1 while the agent is not capturing, -6 once left.
     */
    protected int getPreconditions() {
        if (isFinalized()) {
            return -6;
        }
        return Core.isUemActive() ? 2 : 1;
    }

    /**
     * Ends the action, and any action entered inside it and still open, and sends it. Returns 2,
     * -6 when it was already left, or 1 when the agent is not capturing (the action is dropped).
     */
    public int leaveAction() {
        int preconditions = getPreconditions();
        if (preconditions == -6) {
            return -6;
        }
        // A copy is iterated so that events added to the list meanwhile do not disturb the loop.
        // Only child actions still open are left, each recursively closing its own children.
        for (CustomSegment child : new Vector<>(childEvents)) {
            if (child instanceof UemAction && !child.isFinalized()) {
                ((UemAction) child).leaveAction();
            }
        }
        // Marked finalized before Core sees the end, so reports made on this action from now on
        // get -6.
        setFinalized(true);
        ActionThreadLocal.removeAction(this);
        // While capturing, the end goes to Core as type 2. Otherwise the end time is set here and
        // the action is handed to Core.removeFromCalloutTable instead of being reported.
        if (preconditions == 2) {
            Core.addEvent(getName(), 2, null, getParentTagId(), this);
        } else {
            updateEndTime();
            Core.removeFromCalloutTable(this);
        }
        for (UemActionListener listener : listeners) {
            listener.onLeaveAction(this);
        }
        return preconditions;
    }

    /**
     * Reports a named event inside the action.
     */
    public final int reportEvent(String eventName) {
        return report(eventName, 4, null);
    }

    public final int reportValue(String valueName, int value) {
        return report(valueName, 6, Integer.toString(value));
    }

    public final int reportValue(String valueName, double value) {
        return report(valueName, 6, Double.toString(value));
    }

    public final int reportValue(String valueName, String value) {
        return report(valueName, 6, value);
    }

    public final int reportError(String errorName, int errorValue) {
        return report(errorName, 10, Integer.toString(errorValue));
    }

    /**
     * Events go to Core with this action's tag as parent and are kept as children. A null from
     * Core leaves the list unchanged, but the method still returns 2.
     */
    private int report(String name, int type, String value) {
        int preconditions = getPreconditions();
        if (preconditions != 2) {
            return preconditions;
        }
        CustomSegment event = Core.addEvent(name, type, value, getTagId(), null);
        if (event != null) {
            addChildEvent(event);
        }
        return 2;
    }
}
