/*
 * Tracks, separately for each thread, the actions entered on that thread and not yet removed, so
 * the innermost open one can be found. Each thread gets its own empty list on first use through
 * initialValue.
 */
package com.dynatrace.apm.uem.mobile.android;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions each thread has entered and not left, innermost last.
 */
final class ActionThreadLocal {
    private static final ThreadLocal<List<UemAction>> actions = new ThreadLocal<List<UemAction>>() {
        @Override
        protected List<UemAction> initialValue() {
            return new ArrayList<>();
        }
    };

    private ActionThreadLocal() {
    }

    static void addAction(UemAction action) {
        actions.get().add(action);
    }

    static void removeAction(UemAction action) {
        // List.remove(Object) compares with equals and removes only the first match.
        actions.get().remove(action);
    }

    /**
     * The innermost open action of this thread, or null.
     */
    static UemAction getCurrentAction() {
        List<UemAction> list = actions.get();
        // Walks back from the newest entry and removes finalized actions found on top, so later
        // lookups are shorter. Example: [A open, B finalized] drops B and returns A.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isFinalized()) {
                return list.get(i);
            }
            list.remove(i);
        }
        return null;
    }
}
