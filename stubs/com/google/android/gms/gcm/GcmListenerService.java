// Stand-in for Google Cloud Messaging (play-services-gcm), which no registry serves. Push is not
// rebuilt; a message intent delivered to the service (from a test, say) reaches the callbacks:
// extras "message_type" (see GoogleCloudMessaging), "from", and for send events/errors
// "google.message_id" and "error". The message's data is the intent's other extras.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, String error) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every intent is handled alike, whatever its action. The library acts only on the GCM
        // RECEIVE and notification actions.
        if (intent != null) {
            String type = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(type)) {
                onDeletedMessages();
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_EVENT.equals(type)) {
                onMessageSent(extras.getString("google.message_id"));
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(type)) {
                onSendError(extras.getString("google.message_id"), extras.getString("error"));
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(type)) {
                String from = extras.getString("from");
                extras.remove("from");
                extras.remove("message_type");
                onMessageReceived(from, extras);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
