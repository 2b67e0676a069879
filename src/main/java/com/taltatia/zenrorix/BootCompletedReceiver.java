package com.taltatia.zenrorix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltatia.common.log.Hipster;

/**
 * Receiver notified after the device has booted; it only logs the event
 */
public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing else happens. The intent is not read, so every broadcast sent here produces the
        // same log line.
        Hipster.d("Device booted");
    }
}
