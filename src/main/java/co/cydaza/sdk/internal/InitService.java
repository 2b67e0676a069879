/*
 * Puts all SDK work through one IntentService queue. Callers send an action with launch or
 * pendingIntent, onHandleIntent fetches the shared SdkComponent, and handle routes the action.
 * INIT always goes to init. Every other action must first pass isStarted, which needs acceptance,
 * the enabled flag and an inited REST API. A failure in any action is caught and logged, so later
 * intents are still handled.
 */
package co.cydaza.sdk.internal;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.cydaza.sdk.internal.config.RegimeType;
import co.cydaza.sdk.internal.services.activity.DetectedActivityData;
import co.cydaza.sdk.tools.logging.Logger;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.GeofencingEvent;

/**
 * Runs the SDK's work off the main thread, one intent at a time. ACTION_INIT starts the SDK once
 * the user accepted the Terms of Use: REST session, acceptance, settings, services, then an upload
 * of the journal; without acceptance it stops the services. The other actions are the services'
 * repeating and event work and run only while the SDK is started.
 */
public class InitService extends IntentService {
    public static final String ACTION_INIT = "co.cydaza.sdk.action.INIT";
    public static final String ACTION_HEARTBEAT = "co.cydaza.sdk.action.HEARTBEAT";
    public static final String ACTION_SYNC = "co.cydaza.sdk.action.SYNC";
    public static final String ACTION_REFRESH = "co.cydaza.sdk.action.REFRESH";
    public static final String ACTION_SCAN = "co.cydaza.sdk.action.SCAN";
    public static final String ACTION_ACTIVITY = "co.cydaza.sdk.action.ACTIVITY";
    public static final String ACTION_GEOFENCE = "co.cydaza.sdk.action.GEOFENCE";
    public static final String ACTION_SEND_LOGS = "co.cydaza.sdk.action.SEND_LOGS";

    /**
     * The name given to super names the IntentService's worker thread.
     */
    public InitService() {
        super("CydazaInitService");
    }

    public static void launch(Context context) {
        launch(context, ACTION_INIT);
    }

    /**
     * Each action goes as an explicit intent to this service, so the action string alone picks the
     * work.
     */
    public static void launch(Context context, String action) {
        launch(context, new Intent(context, InitService.class).setAction(action));
    }

    static void launch(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // Background start refused; the next alarm or app start runs the work.
            Logger.warn("InitService", "Unable to start " + intent.getAction() + ": " + e.getMessage());
        }
    }

    /**
     * Mutable, because Play services adds its results to the activity and geofence intents.
     */
    public static PendingIntent pendingIntent(Context context, String action, int requestCode) {
        // The request code keeps PendingIntents for different uses apart. A second call with the
        // same code and action matches the existing one, and FLAG_UPDATE_CURRENT replaces its
        // extras.
        Intent intent = new Intent(context, InitService.class).setAction(action);
        return PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or one without an action falls back to INIT, so an unmarked start still
        // tries to bring the SDK up.
        String action = intent == null || intent.getAction() == null ? ACTION_INIT : intent.getAction();
        SdkComponent component = SdkComponentHolder.get(this);
        try {
            handle(component, action, intent);
        } catch (Throwable e) {
            Logger.error("InitService", "Failed " + action, e);
        }
    }

    /**
     * INIT is checked before isStarted because init is what starts the SDK. All other actions are
     * dropped with a debug log until the SDK is started.
     */
    final void handle(SdkComponent component, String action, Intent intent) {
        if (ACTION_INIT.equals(action)) {
            init(component);
            return;
        }
        if (!isStarted(component)) {
            Logger.debug("InitService", "SDK not started, skipping " + action);
            return;
        }
        switch (action) {
            case ACTION_HEARTBEAT:
                heartbeat(component);
                break;
            case ACTION_SYNC:
                component.syncController().sync();
                break;
            case ACTION_REFRESH:
                component.settingsSynchronizer().refresh();
                break;
            case ACTION_SCAN:
                component.regimeController().enableRegime(RegimeType.SCAN);
                break;
            case ACTION_ACTIVITY:
                // Intents without a recognition result are ignored. Otherwise the most likely
                // activity goes to the journal and the full data goes to the Wi-Fi scan
                // controller.
                if (ActivityRecognitionResult.hasResult(intent)) {
                    DetectedActivityData data = DetectedActivityData.from(ActivityRecognitionResult.extractResult(intent));
                    component.journalMarker().markActivity(data.mostLikelyActivity);
                    component.wifiScanController().onActivityUpdate(data);
                }
                break;
            case ACTION_GEOFENCE:
                // Only a positive count from onGeofenceEvent calls the timer mapper with 1 and
                // switches to the location-triggered active regime.
                if (component.adsService().onGeofenceEvent(GeofencingEvent.fromIntent(intent)) > 0) {
                    component.activeModeTimer().createMapper().call(1);
                    component.regimeController().enableRegime(RegimeType.ACTIVE_BY_LOCATION);
                }
                break;
            case ACTION_SEND_LOGS:
                // Sends logs through the log writer, tagged with the device id and the configured
                // publisher id.
                component.logWriter().send(100, component.identityProvider().getDeviceId(),
                        component.sdkConfig().getPublisherId());
                break;
            default:
                Logger.warn("InitService", "Unknown action " + action);
        }
    }

    /**
     * A false in any of the three checks makes every non-INIT action a no-op.
     */
    static boolean isStarted(SdkComponent component) {
        return component.agreementManager().isAccepted(component.context())
                && component.sdkConfig().isSdkEnabled()
                && component.sdkConfig().isRestApiInited();
    }

    /**
     * Returns whether the SDK runs afterwards.
     */
    static boolean init(SdkComponent component) {
        Context context = component.context();
        if (!component.agreementManager().isAccepted(context)) {
            Logger.info("InitService", "Terms of Use not accepted, services stay off");
            // syncAll runs even without acceptance, so services already running are brought in
            // line with the off state.
            component.serviceManager().syncAll();
            return false;
        }
        component.statisticsRecorder().recordSdkInitialized();
        // Without a REST session the method returns after recording a retry. Settings, regime and
        // sync then wait for the next INIT.
        if (!component.restManager().syncRestSession()) {
            component.statisticsRecorder().recordInitApiRetry();
            Logger.warn("InitService", "No REST session yet");
            return false;
        }
        // Acceptance is sent only while the accept_is_sent pref is false, and a missing pref
        // counts as false.
        if (!component.prefsStore().getBoolean("accept_is_sent", false)) {
            component.restAdapter().acceptTerms();
        }
        component.settingsSynchronizer().onStart();
        component.serviceManager().applyRegime();
        component.syncController().sync();
        // isSdkEnabled is read again after the steps above, so the result reflects the flag as it
        // stands once settings have started.
        return component.sdkConfig().isSdkEnabled();
    }

    private static void heartbeat(SdkComponent component) {
        component.journalMarker().markHeartbeat(component.profileManager().getCurrentProfile());
        // 3 means the daily time in active regimes is used up.
        Integer regime = component.activeModeTimer().createMapper().call(0);
        // A null from the mapper leaves the regime unchanged; only 3 resets it.
        if (regime != null && regime == 3) {
            component.regimeController().resetToNormal();
        }
        // Every heartbeat also syncs the journal and sends statistics, whatever the regime result.
        component.syncController().sync();
        component.statisticSender().send();
    }
}
