/*
 * Turns a broadcast with "error" and "message" extras into one line, written to both the Android
 * log and the SDK Logger.
 */
package co.cydaza.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.cydaza.sdk.tools.logging.Logger;

/**
 * Tells the integrating developer about errors the backend reported for the app's configuration,
 * such as a wrong publisher id ("PublisherWrongIdError").
 */
public final class ErrorLocalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String error = intent.getStringExtra("error");
        String message = intent.getStringExtra("message");
        // A missing message drops the colon, so error X with no message gives "Cydaza SDK error
        // X"; a missing error prints as "null".
        String text = "Cydaza SDK error " + error + (message == null ? "" : ": " + message);
        Log.e("CydazaSdk", text);
        Logger.error("ErrorLocalReceiver", text);
    }
}
