package co.cydaza.sdk.internal.services.doze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.InitService;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.tools.logging.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Watches doze mode and the charger while started. Each change is counted in the statistics; when
 * the device leaves doze or is plugged in, the journal is sent at once.
 */
@Singleton
public final class DozeMonitor extends BaseComponent {
    private final Context context;
    private final StatisticsRecorder statistics;
    private BroadcastReceiver receiver;

    @Inject
    DozeMonitor(Context context, StatisticsRecorder statistics) {
        this.context = context;
        this.statistics = statistics;
    }

    @Override
    public synchronized boolean onStart() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onEvent(context, intent.getAction());
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            context.registerReceiver(receiver, filter);
        }
        return true;
    }

    @Override
    public synchronized boolean onStop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        return true;
    }

    final void onEvent(Context context, String action) {
        if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action)) {
            statistics.recordDozeEvent();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean idle = powerManager != null && powerManager.isDeviceIdleMode();
            Logger.debug("DozeMonitor", "Doze mode " + (idle ? "on" : "off"));
            if (!idle) {
                InitService.launch(context, InitService.ACTION_SYNC);
            }
        } else {
            statistics.recordPowerEvent();
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                InitService.launch(context, InitService.ACTION_SYNC);
            }
        }
    }
}
