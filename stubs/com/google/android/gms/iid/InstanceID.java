// Stand-in for Google Instance ID (play-services-iid), which no registry serves. Push is not
// rebuilt: a token is made on the device, kept in private preferences until deleted, and sent
// nowhere.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static InstanceID instance;

    private final SharedPreferences tokens;

    private InstanceID(Context context) {
        tokens = context.getApplicationContext().getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context);
        }
        return instance;
    }

    /** The same token for the same sender and scope until it is deleted. */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        // The extras are ignored and the token is a random UUID. The library sends the sender and
        // extras to Google's servers to get its token.
        String key = authorizedEntity + "|" + scope;
        String token = tokens.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.edit().putString(key, token).apply();
        }
        return token;
    }

    public synchronized void deleteToken(String authorizedEntity, String scope) throws IOException {
        tokens.edit().remove(authorizedEntity + "|" + scope).apply();
    }
}
