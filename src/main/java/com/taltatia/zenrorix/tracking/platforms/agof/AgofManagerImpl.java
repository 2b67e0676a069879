/*
 * Drives AGOF measurement through the IOL session wrapper and the static IRL session API, gated by
 * a flavor feature flag and a persisted opt-out flag. The constructor starts an IOL session when
 * tracking is enabled. Page views and activity start and stop calls are forwarded only while
 * enabled. optOut terminates the session and stores the flag, and optIn clears the flag and starts
 * a new session. The IRL session methods check only the feature flag, not the opt-out setting.
 */
package com.taltatia.zenrorix.tracking.platforms.agof;

import android.app.Activity;
import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.velmenix.android.R;

import de.infonline.lib.IOLEventType;
import de.peltezo.lib.IRLSession;

import javax.inject.Inject;

@ApplicationScope
public class AgofManagerImpl implements AgofManager {
    private final SettingsStorage settingsStorage;
    private final IOLSessionWrapper iolSessionWrapper;
    private final boolean isAgofFeatureEnabled;
    private final String agofIdentifier;

    @Inject
    AgofManagerImpl(Context context, SettingsStorage settingsStorage, FlavorFeatureResolver flavorFeatureResolver, IOLSessionWrapper iolSessionWrapper) {
        this.settingsStorage = settingsStorage;
        this.iolSessionWrapper = iolSessionWrapper;

        // Read once at construction and held in a final field, so the feature flag cannot change
        // for this instance.
        isAgofFeatureEnabled = flavorFeatureResolver.hasAgof();

        agofIdentifier = context.getResources().getString(R.string.agof_identifier);

        if (isEnabled()) {
            // before start using agof sdk we must init
            this.iolSessionWrapper.initIOLSession(agofIdentifier, false);
            this.iolSessionWrapper.startSession();
        }
    }

    @Override
    public void trackPage(String pageName) {
        if (isEnabled()) {
            Hipster.d("Agof track page: %s", pageName);

            try {
                // The page name goes in as the event area, with a null event name.
                iolSessionWrapper.logEvent(IOLEventType.ViewAppeared, pageName, null);
            } catch (RuntimeException e) {
                // ignore sdk failures instead of crashing
            }
        }
    }

    @Override
    public void onActivityStop() {
        if (isEnabled()) {
            iolSessionWrapper.onActivityStop();
        }
    }

    @Override
    public void onActivityStart() {
        if (isEnabled()) {
            iolSessionWrapper.onActivityStart();
        }
    }

    @Override
    public void optOut() {
        if (isEnabled()) {
            Hipster.d("Agof opting out! ");
            iolSessionWrapper.terminateSession();
            // The session is terminated before the flag is saved; once saved, isEnabled returns
            // false, so a second optOut or any later trackPage call does nothing.
            settingsStorage.saveBooleanValue(KEY_AGOF_IS_OPTED_OUT, true);
        }
    }

    @Override
    public void optIn() {
        // Acts only when the feature exists and the user is currently opted out, so calling it
        // while already enabled does not start a second session.
        if (isAgofFeatureEnabled && !isEnabled()) {
            Hipster.d("Agof opting in! ");
            settingsStorage.saveBooleanValue(KEY_AGOF_IS_OPTED_OUT, false);
            iolSessionWrapper.initIOLSession(agofIdentifier, false);
            iolSessionWrapper.startSession();
        }
    }

    @Override
    public void initIRLSession(Activity activity) {
        if (isAgofFeatureEnabled) {
            IRLSession.initIRLSession(activity, agofIdentifier, true);
            final boolean irlSessionStarted = IRLSession.startSession();

            if (!irlSessionStarted) {
                Hipster.e("Can not start session");
            }
        }
    }

    @Override
    public void terminateIRLSession() {
        if (isAgofFeatureEnabled) {
            try {
                final boolean irlStatus = IRLSession.terminateSession();
                if (!irlStatus) {
                    Hipster.e("Can not terminate session");
                }
            } catch (Exception e) {
                // avoid unexpected crashes on finishing irl sessions
                Hipster.e(e).send();
            }
        }
    }

    private boolean isEnabled() {
        // Opt-out defaults to false, so with the feature on and no stored value, tracking is
        // enabled.
        return isAgofFeatureEnabled && !settingsStorage.readBooleanValue(KEY_AGOF_IS_OPTED_OUT, false);
    }
}
