package com.elnetec.apm.uem.mobile.android.intf;

import com.elnetec.apm.uem.mobile.android.UemAction;

/**
 * Told when an action has been left.
 */
public interface UemActionListener {
    void onLeaveAction(UemAction action);
}
