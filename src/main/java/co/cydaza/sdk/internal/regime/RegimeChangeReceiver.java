package co.cydaza.sdk.internal.regime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.cydaza.sdk.internal.SdkComponentHolder;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.RegimeType;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.services.ServiceManager;

/**
 * Target of RegimeManager's alarm: once the active timeout has passed, the regimes in the "regimes"
 * mask end, and the services restart for the regime left.
 */
public final class RegimeChangeReceiver extends BroadcastReceiver {
    ProfileManager profileManager;
    PrefsStore prefsStore;
    JournalMarker journalMarker;
    ServiceManager serviceManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkComponentHolder.get(context).injectReceiver(this);
        int mask = intent.getIntExtra("regimes", 0);
        boolean changed = false;
        for (RegimeType regime : RegimeType.fromMask(mask)) {
            if (regime != RegimeType.NORMAL) {
                changed |= profileManager.disableProfile(regime);
            }
        }
        if (changed) {
            RegimeType current = profileManager.getCurrentProfile();
            journalMarker.markRegime(current);
            serviceManager.onRegimeChanged(current);
            prefsStore.logAll();
        }
    }
}
