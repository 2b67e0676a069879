/*
 * Declares the two SDK entry points, each taking the Context the SDK is called with.
 */
package com.taltatia.zenrorix.tracking.platforms.cydaza;

import android.content.Context;

/**
 * Thin wrapper around the static Cydaza SDK, so the tracker can be tested without it.
 */
public interface CydazaWrapper {

    void initialize(Context context);

    void start(Context context);
}
