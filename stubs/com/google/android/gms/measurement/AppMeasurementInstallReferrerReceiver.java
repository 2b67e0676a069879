// Stand-in for Google Measurement (play-services-measurement; Central has only the AndroidX 17.x):
// the install-referrer receiver. Measurement is not rebuilt and nothing leaves the device, so the
// referrer handed on to it is only accepted.
package com.google.android.gms.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppMeasurementInstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
