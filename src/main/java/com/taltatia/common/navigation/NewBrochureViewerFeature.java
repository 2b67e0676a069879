/*
 * Holds a process-wide flag, off by default, that BrochureViewerIntentBuilder reads to pick the
 * viewer. The static initializer creates the one instance and publishes it as INSTANCE.
 */
package com.taltatia.common.navigation;

public final class NewBrochureViewerFeature {

    public static NewBrochureViewerFeature INSTANCE = null;

    private static boolean enabled = false;

    private NewBrochureViewerFeature() {
        INSTANCE = this;
    }

    public final boolean getEnabled() {
        return NewBrochureViewerFeature.enabled;
    }

    public final void setEnabled(boolean enabled) {
        NewBrochureViewerFeature.enabled = enabled;
    }

    static {
        new NewBrochureViewerFeature();
    }
}
