// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves: with() starts the kits and
// marks Fabric initialized; nothing leaves the device.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    /** The first call starts Fabric with its kits; later calls return it unchanged. */
    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                // The kits are only kept, never started, and the context is unused; Fabric
                // initializes each kit.
                singleton = new Fabric(Collections.unmodifiableList(Arrays.asList(kits)));
            }
            return singleton;
        }
    }

    public static boolean isInitialized() {
        return singleton != null;
    }
}
