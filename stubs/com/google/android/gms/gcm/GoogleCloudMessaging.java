// Stand-in for Google Cloud Messaging (play-services-gcm), which no registry serves. Push is not
// rebuilt: register() makes a registration id on the device (an Instance ID token) and keeps it;
// nothing is sent anywhere.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_SEND_EVENT = "send_event";

    private static GoogleCloudMessaging instance;

    private final Context context;
    private String senderId;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /** The registration id for these senders (comma-joined), the same one until unregister(). */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        senderId = android.text.TextUtils.join(",", senderIds);
        return InstanceID.getInstance(context).getToken(senderId, INSTANCE_ID_SCOPE, null);
    }

    public synchronized void unregister() throws IOException {
        if (senderId != null) {
            InstanceID.getInstance(context).deleteToken(senderId, INSTANCE_ID_SCOPE);
            senderId = null;
        }
    }

    /** The kind of a received message intent: its "message_type" extra, plain messages having none. */
    public String getMessageType(Intent intent) {
        if (intent == null) {
            return null;
        }
        // The intent's action is not checked. The library's getMessageType gives null for an
        // intent that is not a GCM RECEIVE broadcast.
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
