package de.zenrorix.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.zenrorix.android.R;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.utils.DeviceUtils;
import de.zenrorix.android.utils.Logger;
import de.zenrorix.android.utils.Settings;

import java.io.IOException;

/**
 * Helper class for registering and unregistering GCM.
 */
public class GCMRegistrar {

    /**
     * Sender id passed to GoogleCloudMessaging.register; registration only succeeds if this
     * matches the project configured on the GCM side.
     */
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String TAG = GCMRegistrar.class.getSimpleName();

    private Context mContext;

    private String mRegid;

    /**
     * Single process-wide instance; the first caller's Context is kept for the life of the
     * process.
     */
    private static GCMRegistrar sInstance;

    /**
     * Synchronized so two threads cannot each create an instance; later calls ignore their Context
     * argument.
     */
    public synchronized static GCMRegistrar getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GCMRegistrar(context);
        }
        return sInstance;
    }

    private GCMRegistrar(Context context) {
        mContext = context;
    }

    /**
     * Does nothing when the feature flag is off or Play Services is missing; otherwise registers
     * only when no stored id is valid for the current app version.
     */
    public void register() {

        if (!Settings.isFeatureEnabled(mContext, R.bool.feature_gcm)) {
            return;
        }

        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices(mContext)) {

            GoogleCloudMessaging.getInstance(mContext);

            mRegid = getRegistrationId();

            // getRegistrationId never returns null, so isEmpty covers both "never registered" and
            // "app updated".
            if (mRegid.isEmpty()) {
                registerInBackground();
            }
        }
    }

    /**
     * Unregistration failure is only printed; no stored id is cleared here, so getRegistrationId
     * can still return the old id.
     */
    public void unregister() {
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mContext);
        try {
            gcm.unregister();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK.
     * Logs a message and returns false if it is not available.
     */
    private boolean checkPlayServices(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            Logger.d(TAG, "Google Play Services not available.");
            return false;
        }
        return true;
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the app needs to register.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    public String getRegistrationId() {
        final SharedPreferences prefs = getGCMPreferences(mContext);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Logger.d(TAG, "Registration not found.");
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = DeviceUtils.getAppVersion(mContext);
        if (registeredVersion != currentVersion) {
            Logger.d(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Preferences file is named after the class, so renaming the class orphans stored ids.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */

    private void registerInBackground() {
        // Runs on a worker thread because register blocks on the network; mRegid is written from
        // that thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mContext);
                    mRegid = gcm.register(SENDER_ID);
                    Logger.d(TAG, "regid = " + mRegid);

                    // The backend is notified before the id is persisted; if that call throws an
                    // unchecked exception, nothing is stored and the next register() call
                    // registers again.
                    sendRegistrationIdToBackend();

                    // Persist the regID - no need to register again.
                    storeRegistrationId(mContext, mRegid);
                } catch (IOException ex) {
                    // If there is an error, the registration is not retried here.
                    ex.printStackTrace();
                }
                return null;
            }

        }.execute();
    }

    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = DeviceUtils.getAppVersion(context);
        Logger.d(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously, which is acceptable here because this runs off the main
        // thread.
        editor.commit();
    }

    private void sendRegistrationIdToBackend() {
        FavoriteManager.getInstance(mContext).sendToken();
    }
}
