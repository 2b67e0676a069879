/*
 * Base for components that drive a Google Play services GoogleApiClient. start() builds one
 * client, lets the subclass add APIs through configure(), and connects it; stop() unregisters the
 * callbacks, disconnects and drops it. This object is the client's listener: onConnected calls the
 * subclass hook onReady() only while the client reports connected, and onConnectionFailed
 * reconnects for a single error code, up to five times per client. The client field is volatile
 * and guarded by double-checked locking in start and stop. logResult turns a failed Status into a
 * log line listing network, client and fine-location permission state.
 */
package co.cydaza.sdk.internal.services;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.config.ConnectionState;

import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.logging.codes.SessionCodes;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

public abstract class GoogleApiService extends BaseComponent implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private final Object lock = new Object();
    private final Context context;
    private final ConnectionState permissions;
    private final String tag;
    /**
     * Volatile so the unlocked null checks in start, stop, getClient and isConnected see a client
     * published by another thread; null means not started or already stopped.
     */
    private volatile GoogleApiClient client;

    /**
     * Counts reconnects after a failure; start() resets it to 0 whenever it creates a new client,
     * and it is read and written without the lock.
     */
    private int connectionAttempts;

    public GoogleApiService(String tag, Context context, ConnectionState permissions) {
        this.context = context;
        this.permissions = permissions;
        this.tag = tag;
    }

    /**
     * Called once per new client, inside the lock, after this object is registered as listener and
     * before build(), so subclasses can add APIs or scopes here.
     */
    protected abstract void configure(GoogleApiClient.Builder builder);

    protected void onReady() {
        //do nothing
    }

    @Override
    public boolean start() {
        // The outer check skips locking when a client exists; the inner check keeps two threads
        // that both saw null from each building a client.
        if (client == null) {
            synchronized (lock) {
                if (client == null) {
                    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
                    builder.addConnectionCallbacks(this);
                    builder.addOnConnectionFailedListener(this);
                    configure(builder);
                    GoogleApiClient newClient = builder.build();
                    newClient.connect();
                    client = newClient;

                    connectionAttempts = 0;
                }
            }
        }
        return true;
    }

    @Override
    public boolean stop() {
        if (client != null) {
            synchronized (lock) {
                if (client != null) {
                    Logger.debug(tag, "About to destroy location updates");

                    // Listeners are removed before disconnecting, so later callbacks from this
                    // client no longer reach this object.
                    client.unregisterConnectionCallbacks(this);
                    client.unregisterConnectionFailedListener(this);

                    // This local copy shadows the field, so clearing the field below leaves this
                    // reference usable for the disconnect.
                    final GoogleApiClient client = this.client;
                    Logger.debug(tag, "Google API client sync went good");

                    if (client.isConnected()) {
                        Logger.debug(tag, "Disconnecting google api client");
                        client.disconnect();
                    }

                    this.client = null;
                }
            }
        }
        return true;
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // The callback can arrive after stop() has cleared the field; isConnected is then
            // false and onReady is skipped.
            if (!isConnected()) {
                Logger.error(tag, "Google Api Client is not connected");
                return;
            }

            Logger.info(tag, "onConnected");
            onReady();
        } catch (Throwable e) {
            Logger.log(SessionCodes.session0, e, tag);
        }
    }

    @Override
    public void onConnectionSuspended(int reason) {
        try {
            Logger.warn(tag, "Location update suspended on reason: " + reason);
        } catch (Throwable e) {
            Logger.log(SessionCodes.session0, e, tag);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        try {

            int code = connectionResult.getErrorCode();
            String errorMessage = connectionResult.getErrorMessage();
            Logger.error(tag, String.format(Locale.US, "Connection failed with connection result code: %d, msg %s", code, errorMessage));

            // 7 is a network error: reconnect a limited number of times
            if (code != 7) {
                // don't retry
                return;
            }

            // Attempts 0 through 4 call connect(), so at most five reconnects happen per client;
            // after that, matching failures are only logged. An attempt is counted even if the
            // client was already stopped.
            if (connectionAttempts < 5) {
                // Read once into a local so that a concurrent stop() clearing the field cannot
                // cause a NullPointerException between the check and connect().
                GoogleApiClient client = this.client;
                if (client != null) {
                    client.connect();
                }
                ++connectionAttempts;
            }
        } catch (Throwable e) {
            Logger.log(SessionCodes.session0, e, tag);
        }
    }

    public final GoogleApiClient getClient() {
        return this.client;
    }

    public final synchronized boolean isConnected() {
        GoogleApiClient client = this.client;
        return client != null && client.isConnected();
    }

    /**
     * Logs one debug line on success. On failure it appends a note for each unmet condition; for
     * example, on Wi-Fi with a connected client and the permission granted, the only note is
     * "Mobile Internet is OFF. ".
     */
    public final void logResult(final GoogleApiClient client, Status status, final String tag, final String func) {
        if (status.isSuccess()) {
            Logger.debug(tag, func + " successfully");
        } else {
            String message = "";

            Context context = this.context;

            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

            boolean isWiFi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isAvailable() &&
                    info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
            if (!isWiFi) {
                message += "WiFi is OFF. ";
            }

            // The active network has a single type, so when it is Wi-Fi the mobile note is still
            // added, and the other way round.
            info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

            final boolean isMobile = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE &&
                    info.isAvailable() && info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
            if (!isMobile) {
                message += "Mobile Internet is OFF. ";
            }

            // The client argument is dereferenced on the failure path, so it must not be null
            // there.
            if (!client.isConnected()) {
                message += "Google Api Client is not connected. ";
            }

            if (client.isConnecting()) {
                message += "Google Api Client is connecting. ";
            }

            if (!permissions.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                message += "No ACCESS_FINE_LOCATION permission. ";
            }

            String errorMessage = CommonStatusCodes.getStatusCodeString(status.getStatusCode());
            Logger.error(tag, "Not " + func + ": " + errorMessage + " (" + status.getStatusCode() + "). " + message);
        }
    }
}
