/*
 * A single callback; the UemAction that was left is passed in so the listener can read it.
 */
package com.dynatrace.apm.uem.mobile.android.intf;

import com.dynatrace.apm.uem.mobile.android.UemAction;

/**
 * Told when an action has been left.
 */
public interface UemActionListener {
    void onLeaveAction(UemAction action);
}
