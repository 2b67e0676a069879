/*
 * initialize() always hands the context to the wrapper. start() does nothing, not even log, unless
 * both checks pass. Each start() call checks afresh, so a later call can start the SDK once the
 * permission has been granted. Being application-scoped, one instance keeps the context and both
 * wrappers for the life of the app.
 */
package com.taltatia.zenrorix.tracking.platforms.cydaza;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import javax.inject.Inject;

/**
 * Starts the Cydaza SDK only while the remote "cydaza" feature flag is on and the fine location
 * permission is granted.
 */
@ApplicationScope
public class CydazaTrackerImpl implements CydazaTracker {

    private final Context context;
    private final CydazaWrapper cydazaWrapper;
    private final ApptimizeWrapper apptimizeWrapper;

    @Inject
    public CydazaTrackerImpl(Context context, CydazaWrapper cydazaWrapper, ApptimizeWrapper apptimizeWrapper) {
        this.context = context;
        this.cydazaWrapper = cydazaWrapper;
        this.apptimizeWrapper = apptimizeWrapper;
    }

    @Override
    public void initialize() {
        cydazaWrapper.initialize(context);
    }

    @Override
    public void start() {
        // The flag is checked first, so the permission is queried only when the flag is on.
        if (apptimizeWrapper.isFeatureFlagOn("cydaza") && isLocationPermissionGranted()) {
            Hipster.d("Starting Cydaza");
            cydazaWrapper.start(context);
        }
    }

    private boolean isLocationPermissionGranted() {
        // Only fine location counts; a grant of coarse location alone returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
