/*
 * Abstract parcelable value holding a brochure view's tracking data, created through builder. The
 * four URL accessors are package-private, so only this package reads the URLs, while
 * brochureClickUuid is public. builder returns an empty Builder, whose build throws unless the
 * enter list and the click UUID are set.
 */
package com.taltatia.zenrorix.tracking.internal;

import android.os.Parcelable;

import java.util.List;

public abstract class BrochureViewTrackingInfo implements Parcelable {

    abstract String brochureCloseActionUrl();

    abstract List<String> brochureExitExternalTrackingUrls();

    abstract List<String> additionalTrackingUrlOnPageTurnList();

    abstract List<String> additionalTrackingUrlOnEnter();

    public abstract String brochureClickUuid();

    /**
     * Creates a new Builder.
     */
    public static Builder builder() {
        return new $AutoValue_BrochureViewTrackingInfo.Builder();
    }

    public interface Builder {

        Builder brochureCloseActionUrl(String value);

        Builder brochureExitExternalTrackingUrls(List<String> value);

        Builder additionalTrackingUrlOnPageTurnList(List<String> value);

        Builder additionalTrackingUrlOnEnter(List<String> value);

        Builder brochureClickUuid(String value);

        BrochureViewTrackingInfo build();
    }
}
