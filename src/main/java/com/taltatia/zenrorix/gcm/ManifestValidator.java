/*
 * Stores the Context it is built with and offers no methods, so building one only keeps that
 * reference.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;

import javax.inject.Inject;

/**
 * Checks made against the app's manifest for the push setup. The GCM manager holds one; it calls
 * none of its checks yet.
 */
public class ManifestValidator {

    private final Context mContext;

    @Inject
    public ManifestValidator(Context context) {
        mContext = context;
    }
}
