package co.cydaza.sdk.internal.regime;

import android.content.Context;

import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.RegimeType;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.services.ServiceManager;
import co.cydaza.sdk.tools.logging.Logger;

import java.util.EnumSet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Switches regimes on and off. A change is journaled and the services are restarted for the regime
 * that now has the highest priority; a regime that was already in the wanted state changes
 * nothing.
 */
@Singleton
public final class RegimeController {
    private final Context context;
    private final ProfileManager profileManager;
    private final JournalMarker journalMarker;
    private final ServiceManager serviceManager;

    @Inject
    RegimeController(Context context, ProfileManager profileManager, JournalMarker journalMarker, ServiceManager serviceManager) {
        this.context = context;
        this.profileManager = profileManager;
        this.journalMarker = journalMarker;
        this.serviceManager = serviceManager;
    }

    public final boolean enableRegime(RegimeType regime) {
        if (!profileManager.enableProfile(regime)) {
            return false;
        }
        applyChange();
        return true;
    }

    public final boolean disableRegimes(EnumSet<RegimeType> regimes) {
        boolean changed = false;
        for (RegimeType regime : regimes) {
            changed |= profileManager.disableProfile(regime);
        }
        if (changed) {
            applyChange();
        }
        return changed;
    }

    /**
     * Leaves every active regime, back to normal.
     */
    public final boolean resetToNormal() {
        return disableRegimes(EnumSet.range(RegimeType.ACTIVE_BY_LOCATION, RegimeType.SCAN));
    }

    private void applyChange() {
        RegimeType current = profileManager.getCurrentProfile();
        Logger.info("RegimeController", "Regime is now " + current + " in " + context.getPackageName());
        journalMarker.markRegime(current);
        serviceManager.onRegimeChanged(current);
    }
}
