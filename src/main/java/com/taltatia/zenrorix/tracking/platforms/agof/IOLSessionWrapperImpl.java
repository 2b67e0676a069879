/*
 * Implements the wrapper by delegating each method one-to-one to the matching static IOLSession
 * method. The only addition is the stored Context, which initIOLSession supplies as the first
 * argument.
 */
package com.taltatia.zenrorix.tracking.platforms.agof;

import android.content.Context;

import de.infonline.lib.IOLEventType;
import de.infonline.lib.IOLSession;

import javax.inject.Inject;

public class IOLSessionWrapperImpl implements IOLSessionWrapper {
    /**
     * Context kept from injection and used only by initIOLSession, the one IOLSession call here
     * that needs it.
     */
    private final Context mContext;

    @Inject
    IOLSessionWrapperImpl(Context context) {
        mContext = context;
    }

    @Override
    public void terminateSession() {
        IOLSession.terminateSession();
    }

    @Override
    public void initIOLSession(String identifier, boolean loggingEnabled) {
        IOLSession.initIOLSession(mContext, identifier, loggingEnabled);
    }

    @Override
    public void startSession() {
        IOLSession.startSession();
    }

    @Override
    public void logEvent(IOLEventType eventType, String eventArea, String eventName) {
        IOLSession.logEvent(eventType, eventArea, eventName);
    }

    @Override
    public void onActivityStart() {
        IOLSession.onActivityStart();
    }

    @Override
    public void onActivityStop() {
        IOLSession.onActivityStop();
    }
}
