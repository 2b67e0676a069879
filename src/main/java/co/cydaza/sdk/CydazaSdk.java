/*
 * Static front door of the SDK. init stores the application context and calls
 * SdkComponentHolder.get. start calls init first, so handleMessage also works in a process that
 * only called start. Agreement state is read and changed through AgreementManager's shared
 * instance, and push commands are turned into InitService launches with an action.
 */
package co.cydaza.sdk;

import android.content.Context;
import android.os.Bundle;

import co.cydaza.sdk.common.TermsStatus;
import co.cydaza.sdk.internal.InitService;
import co.cydaza.sdk.internal.SdkComponentHolder;
import co.cydaza.sdk.internal.config.AgreementManager;
import co.cydaza.sdk.tools.logging.Logger;

/**
 * The SDK's public entry points. Nothing is collected or sent before the user's agreement is
 * recorded; start records it and starts the SDK, rejectTerms stops its services.
 */
public final class CydazaSdk {
    /**
     * Key of the push messages meant for the SDK. Its value is the command: "settings" reloads the
     * settings, "scan" switches to the scan regime.
     */
    public static final String MESSAGE_KEY = "cydaza";

    /**
     * Volatile, so a context stored by init on one thread is seen by handleMessage on another. It
     * stays null until init runs.
     */
    private static volatile Context appContext;

    private CydazaSdk() {
    }

    /**
     * Prepares the SDK for this process: its configuration is read and its database opened; no
     * network work happens here.
     */
    public static void init(Context context) {
        // The application context is stored rather than the one passed in, so this static field
        // holds no Activity.
        appContext = context.getApplicationContext();
        SdkComponentHolder.get(context);
    }

    /**
     * The app starts the SDK once its user agreed to location-based tracking (the app asks for
     * that itself). The agreement is recorded, and AgreementReceiver starts the SDK in the
     * background.
     */
    public static void start(Context context) {
        init(context);
        AgreementManager.getInstance().accept(context);
    }

    public static TermsStatus getTermsStatus(Context context) {
        return AgreementManager.getInstance().getStatus(context);
    }

    public static void markTermsShown(Context context) {
        AgreementManager.getInstance().markShown(context);
    }

    /**
     * Withdraws the agreement; the SDK stops its services.
     */
    public static void rejectTerms(Context context) {
        AgreementManager.getInstance().reject(context);
        // Runs after the rejection is recorded, and launches with no action, unlike the two
        // launches in handleMessage.
        InitService.launch(context);
    }

    /**
     * Returns true when the push message was meant for the SDK; the app handles the others. A
     * message for the SDK that arrives before init is dropped.
     */
    public static boolean handleMessage(Bundle data) {
        // A null bundle, or one without the key, returns false and leaves the message to the app.
        String command = data == null ? null : data.getString(MESSAGE_KEY);
        if (command == null) {
            return false;
        }
        Context context = appContext;
        if (context == null) {
            Logger.warn("CydazaSdk", "Push message before init: " + command);
            return true;
        }
        if ("settings".equals(command)) {
            InitService.launch(context, InitService.ACTION_REFRESH);
        } else if ("scan".equals(command)) {
            InitService.launch(context, InitService.ACTION_SCAN);
        } else {
            // An unknown command is still consumed: the method returns true although nothing is
            // launched.
            Logger.warn("CydazaSdk", "Unknown push command: " + command);
        }
        return true;
    }
}
