package de.zenrorix.android.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.zenrorix.android.utils.Logger;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.StatefulNotificationGenerator;

/**
 * {@link IntentService} responsible for handling GCM messages.
 */
public class GCMIntentService extends IntentService {
    private static final String TAG = GCMIntentService.class.getSimpleName();
    private static final String INTENT_KEY_BROCHURES = "brochures";
    /**
     * Only a message whose install id matches this device's current installation or session id is
     * turned into a notification.
     */
    private static final String INTENT_KEY_INSTALL_ID = "install_id";

    public GCMIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // The empty check must come before reading message types, since it forces the Bundle to
        // unparcel; an empty Bundle skips all handling but still releases the wake lock below.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Any message types that
             * are not handled here are ignored.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Logger.d(TAG, "Send error: " + extras.toString());

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Logger.d(TAG, "Deleted messages on server: " + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Post notification of received message.
                processMessage(extras);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Drops messages with no install id or one that differs from the current id, and messages with
     * no brochures JSON, without any log.
     */
    private void processMessage(Bundle extras) {
        String messageInstallId = extras.getString(INTENT_KEY_INSTALL_ID);
        String currentInstallId = Settings.getInstance(this).getInstallationOrSessionId(this);
        if (messageInstallId != null && messageInstallId.equals(currentInstallId)) {
            String json = extras.getString(INTENT_KEY_BROCHURES);
            if (json != null) {
                StatefulNotificationGenerator.getInstance(getApplicationContext()).generateFromJsonString(json);
            }
        }
    }
}
