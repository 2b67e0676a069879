/*
 * Checks that the network configuration reports whether a connection exists and its kind, read
 * from the active network that Robolectric's ConnectivityManager shadow holds. activeNetwork swaps
 * that network between assertions while one configuration object stays in use. So the
 * configuration must read the current state on each call rather than keep what it saw first.
 */
package com.taltatia.zenrorix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.FromApp;

@RunWith(RobolectricTestRunner.class)
public class NetworkConfigurationImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Builds a NetworkInfo whose detailed state and state are both CONNECTED or both DISCONNECTED,
     * as connected says, with type and subtype as given. The true argument marks it available. It
     * is then installed as the active network.
     */
    private void activeNetwork(int type, int subtype, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, type, subtype, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(info);
    }

    @Test
    public void tellsTheKindOfConnection() {
        NetworkConfiguration configuration = FromApp.get(NetworkConfiguration.class);

        activeNetwork(ConnectivityManager.TYPE_WIFI, 0, true);
        assertTrue(configuration.isConnected());
        assertEquals(NetworkConfiguration.Type.WiFi, configuration.getType());

        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, true);
        assertEquals(NetworkConfiguration.Type.Mobile, configuration.getType());

        // An LTE mobile network that is not connected counts as Disconnected, not Mobile. The
        // connected state decides before the type does.
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false);
        assertFalse(configuration.isConnected());
        assertEquals(NetworkConfiguration.Type.Disconnected, configuration.getType());
    }

    @Test
    public void noNetworkAtAllIsDisconnected() {
        // No active network at all, set before the configuration is fetched. Both the flag and the
        // type must still answer rather than fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetworkConfiguration configuration = FromApp.get(NetworkConfiguration.class);

        assertFalse(configuration.isConnected());
        assertEquals(NetworkConfiguration.Type.Disconnected, configuration.getType());
    }
}
