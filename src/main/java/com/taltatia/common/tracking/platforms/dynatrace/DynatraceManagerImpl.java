package com.taltatia.common.tracking.platforms.dynatrace;

import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.R;
import com.taltatia.common.installation.InstallationManager;
import com.dynatrace.apm.uem.mobile.android.DynatraceUEM;
import com.dynatrace.apm.uem.mobile.android.UemAction;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Every call is a no-op unless the flavor enables Dynatrace. At most one open action is kept per
 * name.
 */
public class DynatraceManagerImpl implements DynatraceManager {

    private Map<String, UemAction> mActionMap;

    private boolean mEnabled;

    private InstallationManager mInstallationManager;

    public DynatraceManagerImpl(InstallationManager installationManager, FlavorFeatureResolver flavorFeatureResolver, Context context) {
        mActionMap = new HashMap<String, UemAction>();
        mEnabled = false;
        mInstallationManager = installationManager;
        // mEnabled must be set before initDynatrace, which returns immediately when it is false.
        mEnabled = flavorFeatureResolver.hasDynatrace();

        initDynatrace(context, context.getString(R.string.dynatrace_app_name),
                context.getString(R.string.dynatrace_server));
    }

    /**
     * Initialise the Dynatraces agent;
     *
     * @param context application context
     */
    private void initDynatrace(Context context, String appName, String dynatraceAgentUrl) {
        if (mEnabled) {
            try {
                Timber.d("Init Dynatrace [%s]", dynatraceAgentUrl);
                // A startup failure is only logged; mEnabled stays true, so later calls still go
                // to the agent.
                DynatraceUEM.startup(context, appName, dynatraceAgentUrl, true, null);
            } catch (RuntimeException e) {
                Timber.e("Dynatrace failed to start");
            }
        }
    }

    /**
     * Begins an action
     *
     * @param actionName name of action
     */
    @Override
    public synchronized void enterAction(String actionName) {
        if (mEnabled) {
            Timber.d("Dynatrace | enter action: %s", actionName);
            UemAction action;
            action = DynatraceUEM.enterAction(actionName);
            // Entering a name that is already open replaces the stored action, and the earlier one
            // can no longer be left through this class.
            mActionMap.put(actionName, action);
            // setInstallationId every time new Dynatrace action is created
            reportValueForAction(actionName,
                    DynatraceManager.PARAM_INSTALLATION_ID,
                    mInstallationManager.getInstallationOrSessionId());
        }
    }

    /**
     * Error tracking for dynatrace
     *
     * @param errName     name of the error
     * @param error       the error
     */
    @Override
    public void reportError(String errName, Throwable error) {
        // Unlike the other calls this does not need an entered action.
        if (mEnabled) {
            DynatraceUEM.reportError(errName, error);
        }
    }

    /**
     * Adds the given parameter key & value to the action
     *
     * @param actionName     name of the action
     * @param attributeKey   parameter key
     * @param attributeValue parameter value
     */
    @Override
    public void reportValueForAction(String actionName, String attributeKey,
                                     String attributeValue) {
        // Values for a name that was never entered, or was already left, are dropped silently.
        if (mEnabled) {
            Timber.d("Dynatrace | %s |Attribute: %s->%s", actionName, attributeKey, attributeValue);
            UemAction action = getAction(actionName);

            if (action != null) {
                action.reportValue(attributeKey, attributeValue);
            }
        }
    }

    /**
     * endtracking of an action
     *
     * @param actionName name of action
     */
    @Override
    public synchronized void leaveAction(String actionName) {
        // The name is removed even when no action was found, so a second leave does nothing.
        if (mEnabled) {
            Timber.d("Dynatrace | leave action: %s", actionName);
            UemAction actionToLeave = getAction(actionName);

            if (actionToLeave != null) {
                actionToLeave.leaveAction();
            }

            mActionMap.remove(actionName);
        }
    }

    /**
     * Returns the entered action with the given name, or null if there is none.
     */
    private UemAction getAction(String actionName) {
        return mActionMap.get(actionName);
    }
}
