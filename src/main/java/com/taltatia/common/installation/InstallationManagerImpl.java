/*
 * Keeps a per-installation identifier in two places, a SharedPreferences entry and an empty marker
 * file named after the identifier plus ".bnl", restoring either copy from the other. The
 * constructor resolves the identifier unless the user has opted out, then sets the device type
 * from flavor and form factor. A freshly created identifier also flags the installation as new.
 */
package com.taltatia.common.installation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.session.SessionManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.tracking.TrackingPreferences;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

@ApplicationScope
public class InstallationManagerImpl implements InstallationManager {

    private static final String PREF_INSTALL_PARAMS = "PREF_INSTALL_PARAMS_NEW";
    private static final String KEY_INSTALLATION_ID = "KEY_INSTALLATION_ID";

    private static final String FILE_NAME_EXTENSION = ".bnl";

    private static final String DEVICE_PARAM = "android";
    private static final String DEVICE_PARAM_SAMSUNG = "mobile_samsung";
    private static final String DEVICE_PARAM_TABLET = "tablet_android";
    private static final String DEVICE_PARAM_SAMSUNG_TABLET = "tablet_samsung";

    /**
     * Static, so all instances share it and it holds the value set by the most recently
     * constructed one.
     */
    private static String deviceType = DEVICE_PARAM;

    /**
     * Null until initSession loads or creates the identifier, and stays null while the user is
     * opted out.
     */
    public String installationId;

    private final Context context;
    private final SettingsStorage settingsStorage;
    private final FlavorFeatureResolver flavorFeatureResolver;
    private final DeviceUtils deviceUtils;
    private final TrackingPreferences trackingPreferences;

    @Inject
    protected InstallationManagerImpl(Context context, SettingsStorage settingsStorage, FlavorFeatureResolver flavorFeatureResolver, DeviceUtils deviceUtils, TrackingPreferences trackingPreferences) {
        this.context = context;
        this.settingsStorage = settingsStorage;
        this.flavorFeatureResolver = flavorFeatureResolver;
        this.deviceUtils = deviceUtils;
        this.trackingPreferences = trackingPreferences;
        initInstallationId();
        initDeviceParam();
    }

    @Override
    public String getInstallationOrSessionId() {
        // Read on every call, so an opt-out change applies without rebuilding this object.
        boolean isOptedOut = settingsStorage.readBooleanValue("isOptedOut", false);
        if (!isOptedOut) {
            return getInstallationId();
        } else {
            // When opted out, the persisted identifier is withheld and the current SessionManager
            // session id is returned instead.
            return SessionManager.INSTANCE.getSession().getSessionId();
        }
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public void setNewInstallation() {
        SharedPreferences prefs = context.getSharedPreferences("de.zenrorix.android.analytics", Context.MODE_PRIVATE);
        // commit() writes synchronously and returns a success flag, which the check below logs on
        // failure.
        boolean success = prefs.edit()
                .putBoolean("newInstallation", true)
                .commit();
        trackingPreferences.setNewInstall(null);
        if (!success) {
            Hipster.e("Unable to set new installation flag.").send();
        }
    }

    private void initDeviceParam() {
        boolean isPhone = deviceUtils.isSmartphone();
        // Samsung flavor gives "mobile_samsung" or "tablet_samsung"; any other flavor gives
        // "android" or "tablet_android", chosen by isSmartphone().
        if (flavorFeatureResolver.getFlavor().equals(FLAVOR_SAMSUNG_DE)) {
            if (isPhone) {
                deviceType = DEVICE_PARAM_SAMSUNG;
            } else {
                deviceType = DEVICE_PARAM_SAMSUNG_TABLET;
            }
        } else {
            if (isPhone) {
                deviceType = DEVICE_PARAM;
            } else {
                deviceType = DEVICE_PARAM_TABLET;
            }
        }
    }

    private void initInstallationId() {
        // Skipped while opted out, so no identifier is created for such users; getInstallationId
        // retries later.
        if (installationId == null && !settingsStorage.readBooleanValue("isOptedOut", false)) {
            boolean isNewInstallation = initSession();

            if (isNewInstallation) {
                setNewInstallation();
            }
        }
    }

    /**
     * Returns true only when neither preferences nor file held an identifier; synchronized with a
     * second null check so concurrent first calls cannot create two identifiers.
     */
    @SuppressLint("ApplySharedPref")
    private synchronized boolean initSession() {

        boolean isNewInstallation = false;

        if (installationId == null) {
            SharedPreferences shp = context.getSharedPreferences(PREF_INSTALL_PARAMS, Context.MODE_PRIVATE);
            installationId = shp.getString(KEY_INSTALLATION_ID, null);

            File installIdStorageDir = getInstallStorageDir(context);

            // The preferences copy wins: a missing file is recreated, and a differing file is only
            // logged, never overwritten.
            if (installationId != null) {
                Hipster.d("InstallationId exists - SharedPreferences");
                String installationIdFromFile = readInstallationIdFromFile(installIdStorageDir);

                if (installationIdFromFile == null) {
                    try {
                        writeInstallationIdToFile(installIdStorageDir, installationId + FILE_NAME_EXTENSION);
                    } catch (Exception ex) {
                        Hipster.e("Unable to write installationId to file.").send();
                    }
                } else {
                    if (!installationId.equals(installationIdFromFile)) {
                        Hipster.e("Persisted installationId is not consistent.").send();
                    }
                }
            } else {
                // Preferences cleared but file present: "abc.bnl" restores "abc" into preferences
                // without counting as a new installation.
                installationId = readInstallationIdFromFile(installIdStorageDir);
                if (installationId == null) {
                    isNewInstallation = true;
                    // Written to preferences first, then to the file; a file failure is logged and
                    // does not undo the preferences write.
                    installationId = generateInstallId();
                    writeInstallationIdToSharedPreferences(shp);
                    try {
                        writeInstallationIdToFile(installIdStorageDir, installationId + FILE_NAME_EXTENSION);
                    } catch (Exception ex) {
                        Hipster.e("Unable to write installationId to file.").send();
                    }
                } else {
                    writeInstallationIdToSharedPreferences(shp);
                }
            }
        }
        return isNewInstallation;
    }

    private String generateInstallId() {
        String installId = UUID.randomUUID().toString().replace("?", "");
        if (installId.isEmpty()) {
            installId = generateFallbackInstallId();
        }
        return installId;
    }

    private String generateFallbackInstallId() {
        Hipster.d("Fallback installId generated");
        // floor(random * 9e9) lies in 0 to 8999999999, so the result is always ten digits,
        // 1000000000 to 9999999999.
        return String.valueOf((long) Math.floor(Math.random() * 9.0E9D) + 1000000000L);
    }

    private String getInstallationId() {
        // Does nothing while opted out, so this can still return null.
        if (installationId == null) {
            initInstallationId();
        }
        return installationId;
    }

    /**
     * Returns the directory to store the installation file in.
     */
    private File getInstallStorageDir(Context context) {
        // Reads and writes must resolve to the same directory, since the identifier is recovered
        // by listing it.
        File installStorageDir = context.getExternalFilesDir(null);

        // fall back to internal storage if external storage is unavailable or removable
        if (installStorageDir == null || Environment.isExternalStorageRemovable()) {
            installStorageDir = context.getFilesDir();
        }

        return installStorageDir;
    }

    private String readInstallationIdFromFile(File installStorageDir) {
        File[] installFiles = installStorageDir.listFiles();
        if (installFiles != null) {
            for (File installFile : installFiles) {
                if (!installFile.isDirectory()) {
                    final String fileName = installFile.getName();
                    // Takes the first match in listing order; stripping 4 characters removes
                    // ".bnl", so "abc.bnl" yields "abc".
                    if (fileName.endsWith(FILE_NAME_EXTENSION)) {
                        return fileName.substring(0, fileName.length() - 4);
                    }
                }
            }
        }
        return null;
    }

    private void writeInstallationIdToFile(File installStorageDir, String installationIdFileName) throws IOException {
        File installFile = new File(installStorageDir, installationIdFileName);
        // The file stays empty because its name carries the identifier; createNewFile returns
        // false if it already exists, and an IOException reaches the caller's catch.
        boolean success = installFile.createNewFile();
        if (!success) {
            Hipster.e("Unable to create installation file.").send();
        }
    }

    private void writeInstallationIdToSharedPreferences(SharedPreferences sharedPreferences) {
        boolean success = sharedPreferences.edit()
                .putString(KEY_INSTALLATION_ID, installationId)
                .commit();
        if (!success) {
            Hipster.e("Failed to save the InstallationId to shared preferences.").send();
        }
    }
}
