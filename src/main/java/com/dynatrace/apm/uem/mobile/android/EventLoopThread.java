/*
 * Runs a dedicated looper thread that owns a Handler for upload responses and a listener for
 * cellular signal strength. run() prepares the looper, builds the Handler, registers the listener
 * with the telephony service and then blocks in Looper.loop(). Other code fetches the Handler
 * through getEventHandler() and posts bundles carrying the HTTP result, which are forwarded to
 * Core.parseResults, and signal readings are converted and passed to AndroidMetrics.
 * getEventHandler returns null until run has built the Handler, so the thread must be started
 * first, and shutdown() unregisters the listener and quits the looper, letting run return.
 */
package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.dynatrace.apm.uem.mobile.android.metrics.AndroidMetrics;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

class EventLoopThread extends Thread {
    private static final String TAG = Global.LOG_PREFIX + EventLoopThread.class.getSimpleName();
    /**
     * Built inside run, so it is bound to this thread's looper and handles messages on this
     * thread; it stays null until the thread is running.
     */
    private Handler mhMsg;
    /**
     * Kept so shutdown, called from another thread, can quit this loop; while null, shutdown skips
     * quitting.
     */
    private Looper mLooper;
    private PhoneStateListener mPhoneStateListener = null;
    // Context used to reach the telephony service.
    private Context mcCtx;

    /**
     * Constructor for Event Loop Thread
     * 
     * @param context
     *            A reference to a context.
     */
    public EventLoopThread(Context context) {
        mcCtx = context;
    }

    // @see java.lang.Thread#run()
    @Override
    public void run() {
        // Must come before the Handler and listener are built, because the no-argument Handler
        // constructor takes the current thread's looper and throws if none was prepared.
        Looper.prepare();
        mhMsg = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (Global.DEBUG)
                    Utility.zlogD(TAG, "handleMessage msg:" + msg.getData().toString());

                // parse result json
                if (msg.getData().containsKey("RESPONSE")) {
                    // Only bundles with a RESPONSE key are parsed and the others are only logged;
                    // if RESPONSE_SUCCESS or RESPONSE_ID is absent, Bundle returns false or 0.
                    boolean bHttpPutOk = msg.getData().getBoolean("RESPONSE_SUCCESS");
                    String bundleResult = msg.getData().getString("RESPONSE");
                    long responseId = msg.getData().getLong("RESPONSE_ID");
                    Core.parseResults(bundleResult, responseId, bHttpPutOk);
                }
            }
        };
        
        // Built after Looper.prepare, so its callbacks are delivered through this thread's looper.
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) mcCtx.getSystemService(Context.TELEPHONY_SERVICE);
                    // This default is kept when the phone type is unknown or no radio gives a
                    // usable reading; since it lies outside 0..31 it is reported unconverted.
                    int iSigStr = -200; // default to dbm for bad sigStr
                    int iPt = telephonyManager.getPhoneType();
                    if (iPt == android.telephony.TelephonyManager.PHONE_TYPE_CDMA) {
                        iSigStr = signalStrength.getCdmaDbm();
                    } else if (iPt == android.telephony.TelephonyManager.PHONE_TYPE_GSM) {
                        // GSM reports ASU rather than dBm, which the range check below converts.
                        iSigStr = signalStrength.getGsmSignalStrength();
                    } else if (iPt == android.telephony.TelephonyManager.PHONE_TYPE_NONE) {
                        int iSigStrC = signalStrength.getCdmaDbm();
                        int iSigStrE = signalStrength.getEvdoDbm();
                        int iSigStrG = signalStrength.getGsmSignalStrength();
                        if (Global.DEBUG)
                            Utility.zlogD(TAG, String.format("NoPhone EVDO/CDMA/GSM: %s/%s/%s", iSigStrE, iSigStrC, iSigStrG));
                        // With no phone type the radios are tried in order: GSM unless it reads
                        // 99, then CDMA unless it reads -1, then EVDO unless it reads -1.
                        if (99 != iSigStrG) {
                            iSigStr = iSigStrG; // use gsm
                        } else {
                            if (-1 != iSigStrC) {
                                iSigStr = iSigStrC; // use cdma
                            } else if (-1 != iSigStrE) {
                                iSigStr = iSigStrE; // use evdo
                            } else {
                                if (Global.DEBUG)
                                    Utility.zlogD(TAG, "Radio signal strength unknown");
                            }
                        }
                    } else {
                        if (Global.DEBUG)
                            Utility.zlogD(TAG, "Unknown PhoneType:" + iPt);
                    }

                    // translate to dBM if signal
                    // from -113 to -51 dBm, ASU is
                    // reported in steps of 2.
                    // signal_strength_in_dbm = (2 *
                    // ASU – 113) dBm
                    if (iSigStr >= 0 && iSigStr <= 31) { // if between 0 and 31
                        // ASU 20 gives 2*20-113 = -73 dBm, and the range ends 0 and 31 give -113
                        // and -51; CDMA and EVDO dBm readings are negative and skip this step.
                        iSigStr = (2 * iSigStr - 113);
                    } 

                    // Every callback reports a value, including the -200 default.
                    AndroidMetrics.getInstance().updateSignalStrength(iSigStr);
                } catch (SecurityException e) {
                    // On a SecurityException this callback reports nothing.
                    Utility.zlogE(TAG, "failed to get telephonyManager.listen reset.", e);
                }
            }
        };

        try {
            TelephonyManager telephonyManager = (TelephonyManager) mcCtx.getSystemService(Context.TELEPHONY_SERVICE);
            // A failed registration is only logged, and the thread still enters its loop and keeps
            // handling response messages.
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (SecurityException e) {
            Utility.zlogE(TAG, "failed to get telephonyManager.listen set.", e);
        }

        mLooper = Looper.myLooper();
        // Blocks here, handling messages and signal callbacks, until shutdown quits the looper.
        Looper.loop();
    }

    /**
     * Quit the event loop / destroy referenced Looper object
     */
    public void shutdown() {

        try {
            TelephonyManager telephonyManager = (TelephonyManager) mcCtx.getSystemService(Context.TELEPHONY_SERVICE);
            // The listener is unregistered before the looper quits, so no signal callbacks are
            // expected after the loop ends.
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);

        } catch (SecurityException e) {
            Utility.zlogE(TAG, "failed to get telephonyManager.listen reset.", e);
        }

        // The isAlive check skips a looper whose thread has already ended, and a RuntimeException
        // from quit is swallowed and logged only in debug builds.
        if (mLooper != null && mLooper.getThread().isAlive()) {
            try {
                mLooper.quit();
            }
            // one cause is re-initialize while thread still alive
            catch (RuntimeException rte) {
                if (Global.DEBUG)
                    Utility.zlogE(TAG, "This error likely occurs because of a re-initialization sequence ... can be ignored.", rte);
            }
        }
    }

    /**
     * Obtain the reference to the handler created by this thread
     * 
     * @return Handler object to deliver events to.
     */
    public Handler getEventHandler() {
        return mhMsg;
    }

}
