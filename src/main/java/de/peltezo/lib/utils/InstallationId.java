/*
 * Reads a UUID string from its own preferences file, or creates and stores one. The file is
 * separate from the one DataStorage.clearData empties, so clearing data never touches the id.
 */
package de.peltezo.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on the first call and kept for the life of the installation.
 */
final class InstallationId {

    private InstallationId() {
    }

    /**
     * synchronized on the class, so two threads cannot each create and store a different id.
     * commit writes before returning.
     */
    static synchronized String getInstallationId(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences("de.peltezo.lib.installation", Context.MODE_PRIVATE);
        String id = preferences.getString("installationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("installationId", id).commit();
        }
        return id;
    }
}
