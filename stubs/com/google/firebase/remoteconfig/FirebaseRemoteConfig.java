// Stand-in for Firebase Remote Config (firebase-config), which no registry serves. There is no
// config server: the defaults come from the app's XML resource (<defaultsMap><entry><key/><value/>
// </entry>...</defaultsMap>), a fetch completes with those defaults as the fetched set, and
// activateFetched makes the fetched set the active one.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** Needs the default FirebaseApp. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // The settings are kept but nothing here reads them, so developer mode changes nothing,
        // unlike Remote Config, where it changes how often fetches go to the server.
        this.settings = settings;
    }

    /** Replaces the defaults with those of the XML resource. */
    public synchronized void setDefaults(int resourceId) {
        defaults.clear();
        XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Remote config defaults " + resourceId + " are not a defaultsMap", e);
        } finally {
            parser.close();
        }
    }

    /** With no server the fetched set is the defaults; the task succeeds at once. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored and every call refills the fetched set from the
        // current defaults, whereas Remote Config goes to its server only when the cached values
        // are older than that.
        fetched = new HashMap<>(defaults);
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        result.setResult(null);
        return result.getTask();
    }

    /** False when nothing was fetched since the last activation. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    /** The active value, else the default, else "". */
    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : active.keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        for (String key : defaults.keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }
}
