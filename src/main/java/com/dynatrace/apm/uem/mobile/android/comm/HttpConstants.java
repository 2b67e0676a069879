package com.dynatrace.apm.uem.mobile.android.comm;

import java.security.KeyStore;

/**
 * Communication settings taken at startup and the last I/O error flag.
 */
public final class HttpConstants {
    /**
     * The monitor URL is https.
     */
    public static volatile boolean bGHttps = false;

    /**
     * The startup's any-certificate setting; CommHandler checks the certificate all the same.
     */
    public static volatile boolean bGHttpsAnyCert = false;

    /**
     * Trust store for the monitor's certificate; null uses the platform's.
     */
    public static volatile KeyStore mKeyStore = null;

    /**
     * Set when a send failed with an I/O error; fetchsend clears it before sending.
     */
    public static volatile boolean bGCommIoErr = false;

    public static final int CONNECT_TIMEOUT_MS = 15000;
    public static final int READ_TIMEOUT_MS = 30000;

    private HttpConstants() {
    }
}
