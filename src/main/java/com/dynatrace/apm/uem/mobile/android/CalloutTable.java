/*
 * Counts events that are saved but not yet sent, and the actions still open. Entering, leaving and
 * other saves feed these counts, and the timer's call to isItTimeToSend resets them whenever it
 * answers true. Pending lifecycle strings live in a Vector guarded by its own lock, separate from
 * the table's lock, and removePendingItems drains them all at once.
 */
package com.dynatrace.apm.uem.mobile.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Decides, tick by tick (10 s each), when saved events should go to the server. Saved events are
 * sent at the first tick with no action open, or once they have waited the send event timeout while
 * actions stay open. It also keeps lifecycle data saved before the agent was ready.
 */
final class CalloutTable {
    static final class PendingItem {
        final String data;

        PendingItem(String data) {
            this.data = data;
        }
    }

    private final List<CustomSegment> openActions = new ArrayList<>();
    private final Vector<PendingItem> pendingItems = new Vector<>();
    /**
     * A constructor value of 0 or less means any tick with unsent events sends, because
     * ticksWaited is at least 1 when it is compared.
     */
    private long sendEventTimeoutTicks;
    private int unsentEvents;
    private long ticksWaited;

    CalloutTable(long sendEventTimeoutTicks) {
        this.sendEventTimeoutTicks = sendEventTimeoutTicks;
    }

    synchronized void changeSendEventTimeout(long ticks) {
        // Clamped to at least one tick, so a saved event waits at most this many ticks while
        // actions stay open.
        sendEventTimeoutTicks = Math.max(1, ticks);
    }

    synchronized void addActionEvent(CustomSegment action) {
        openActions.add(action);
    }

    /**
     * The action has been left and saved, so it waits to be sent.
     */
    synchronized void removeActionSendEvent(CustomSegment action) {
        // An action that was never added, or is removed twice, does not raise the count.
        if (openActions.remove(action)) {
            unsentEvents++;
        }
    }

    synchronized void addOtherEvent() {
        unsentEvents++;
    }

    /**
     * Not synchronized on the table; the Vector's own lock guards it, and removePendingItems takes
     * that same lock so it can copy and clear in one step.
     */
    void addPendingItem(String data) {
        pendingItems.add(new PendingItem(data));
    }

    /**
     * The lifecycle data kept so far, or null when there is none; the table keeps none afterwards.
     */
    Vector<PendingItem> removePendingItems() {
        synchronized (pendingItems) {
            if (pendingItems.isEmpty()) {
                return null;
            }
            Vector<PendingItem> items = new Vector<>(pendingItems);
            pendingItems.clear();
            return items;
        }
    }

    /**
     * Called once per tick.
     */
    synchronized boolean isItTimeToSend() {
        // With nothing unsent the wait counter restarts, so the timeout counts only from the first
        // tick that sees unsent events.
        if (unsentEvents == 0) {
            ticksWaited = 0;
            return false;
        }
        ticksWaited++;
        // Example: with a timeout of 3 ticks and one action open, ticks 1 and 2 return false and
        // tick 3 sends. With no action open, the first tick sends.
        if (openActions.isEmpty() || ticksWaited >= sendEventTimeoutTicks) {
            unsentEvents = 0;
            ticksWaited = 0;
            return true;
        }
        return false;
    }

    synchronized void purge() {
        openActions.clear();
        pendingItems.clear();
        unsentEvents = 0;
        ticksWaited = 0;
    }
}
