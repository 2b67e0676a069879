/*
 * Forwards initialize and start straight to the static CydazaSdk methods with the given context
 * and holds no state, so any instance behaves the same.
 */
package com.taltatia.zenrorix.tracking.platforms.cydaza;

import android.content.Context;

import co.cydaza.sdk.CydazaSdk;

import javax.inject.Inject;

/**
 * Passes each call on to {@link CydazaSdk}.
 */
public class CydazaWrapperImpl implements CydazaWrapper {

    @Inject
    public CydazaWrapperImpl() {
    }

    @Override
    public void initialize(Context context) {
        CydazaSdk.init(context);
    }

    @Override
    public void start(Context context) {
        CydazaSdk.start(context);
    }
}
