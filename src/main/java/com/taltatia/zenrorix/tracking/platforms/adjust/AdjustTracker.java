/*
 * Declares what an Adjust tracker offers. It has lifecycle hooks for pause, resume and setup, and
 * it handles opened URIs and received intents. It also has a generic tagEvent for aggregated
 * events and one tracking method for each domain event type from the tracking events package.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taltatia.zenrorix.tracking.events.CouponAdded;
import com.taltatia.zenrorix.tracking.events.CouponRemoved;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;
import com.taltatia.zenrorix.tracking.events.FavoriteRemoved;
import com.taltatia.zenrorix.tracking.events.ShelfBannerClicked;
import com.taltatia.zenrorix.tracking.events.UserLogin;
import com.taltatia.zenrorix.tracking.events.UserLogout;

public interface AdjustTracker {

    // Adjust Tracking

    void handleOnPause();

    void handleOnResume();

    void initAdjust();

    void appWillOpenUrl(Uri uri);

    /**
     * The method name is spelled handleOnRecieve, and implementations must override it under
     * exactly that name.
     */
    void handleOnRecieve(final Context context, final Intent intent);

    void tagEvent(final AggregatedAdjustEvent event);

    void trackCouponAdded(final CouponAdded event);

    void trackCouponRemoved(final CouponRemoved event);

    void trackRetailerFavoriteAdded(final FavoriteAdded event);

    void trackRetailerFavoriteRemoved(final FavoriteRemoved event);

    void trackUserLogout(final UserLogout event);

    void trackUserLoginView(final UserLogin event);

    void trackShelfBannerClicked(final ShelfBannerClicked event);

    /**
     * Unlike the other track methods, this one takes no event argument, so anything it reports
     * must come from the implementation's own state.
     */
    void trackBrochureView();

}
