/*
 * Collects brochure viewer extras in a Bundle through chained setters and turns them into an
 * explicit Intent. The routing choices (dynamic brochure, package name, splash) live in fields
 * outside the bundle, and only build reads them. build fills in the context's package and the user
 * location when they are missing, requires a brochure id and copies the bundle into the Intent. It
 * then picks the viewer class from the dynamic flag and two feature flags, and can route through
 * the splash screen first.
 */
package com.taltatia.common.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity;
import com.taltatia.zenrorix.sio.BrochureActivity;
import com.taltatia.zenrorix.sio.sio_ab_test.SioFeature;

public class BrochureViewerIntentBuilder {

    public static final String RESULT_CODE = "resultCode";

    public static final String EXTRA_PARENT_ACTIVITY = "extraParentActivity";

    public static final String EXTRA_PARENT_EXTRAS = "extraParentExtras";

    public static final String EXTRA_TRANSITION_NAME = "extraTransitionName";

    public static final String EXTRA_LATITUDE = "extraLatitude";

    public static final String EXTRA_LONGITUDE = "extraLongitude";

    /**
     * Set only when showSplash is on; holds the viewer class name handed to the splash screen.
     */
    public static final String EXTRA_FORWARDING_ACTIVITY_CLASSNAME = "extraForwardingActivityClassname";


    /**
     * build writes the looked-up location into this bundle, so building twice reuses the first
     * location instead of querying again.
     */
    private final Bundle bundle;

    /**
     * These three fields never enter the bundle; build uses them only to choose the target
     * component.
     */
    private boolean isDynamicBrochure;

    private String packageName;

    private boolean showSplash;

    public BrochureViewerIntentBuilder() {
        this.bundle = new Bundle();
    }

    public BrochureViewerIntentBuilder setBrochureId(long brochureId) {
        bundle.putLong("id", brochureId);
        return this;
    }

    public BrochureViewerIntentBuilder setDynamicBrochure(boolean isDynamicBrochure) {
        this.isDynamicBrochure = isDynamicBrochure;
        return this;
    }

    public BrochureViewerIntentBuilder setPageType(String sourceType) {
        bundle.putString("pageType", sourceType);
        return this;
    }

    public BrochureViewerIntentBuilder setQuery(String query) {
        bundle.putString("query", query);
        return this;
    }

    public BrochureViewerIntentBuilder setShelfPosition(String shelfPosition) {
        bundle.putString("shelfPosition", shelfPosition);
        return this;
    }

    public BrochureViewerIntentBuilder setPageCount(int pageCount) {
        bundle.putInt("pageCount", pageCount);
        return this;
    }

    public BrochureViewerIntentBuilder setTransitionName(String transitionName) {
        bundle.putString(EXTRA_TRANSITION_NAME, transitionName);
        return this;
    }

    public BrochureViewerIntentBuilder setOfferId(String offerId) {
        bundle.putString("offerId", offerId);
        return this;
    }

    /**
     * The generic puts share the bundle with the named setters, so a key such as "title" or "id"
     * overwrites their value. putLongInIntent("id", ...) also satisfies build's id check.
     */
    public BrochureViewerIntentBuilder putLongInIntent(String field, long valueToPut){
        bundle.putLong(field, valueToPut);
        return this;
    }

    public BrochureViewerIntentBuilder putBooleanInIntent(String field, boolean valueToPut){
        bundle.putBoolean(field, valueToPut);
        return this;
    }

    public BrochureViewerIntentBuilder putStringInIntent(String field, String valueToPut){
        bundle.putString(field, valueToPut);
        return this;
    }

    public BrochureViewerIntentBuilder setParentClassForUpNavigation(Class<?> parent) {
        // Stores the class name, not the class; a null parent throws NullPointerException here.
        bundle.putString(EXTRA_PARENT_ACTIVITY, parent.getName());
        return this;
    }

    public BrochureViewerIntentBuilder putParentExtras(Bundle parentExtras) {
        bundle.putBundle(EXTRA_PARENT_EXTRAS, parentExtras);
        return this;
    }

    /** Set page number on this intent.
     *
     * @param page Page number. Pass 0 to specify <b>no value</b>.
     * @return Builder object for fluent invocation.
     */
    public BrochureViewerIntentBuilder setPage(int page) {
        // Zero leaves the page key absent instead of storing 0; negative values are still stored.
        if (page != 0) {
            bundle.putInt("page", page);
        }
        return this;
    }

    /**
     * Setting a location here stops build from querying LocationHelper.
     */
    public BrochureViewerIntentBuilder setLocation(double latitude, double longitude) {
        bundle.putDouble(EXTRA_LATITUDE, latitude);
        bundle.putDouble(EXTRA_LONGITUDE, longitude);
        return this;
    }

    public BrochureViewerIntentBuilder setPreviewUrl(String previewUrl) {
        bundle.putString("previewUrl", previewUrl);
        return this;
    }

    public BrochureViewerIntentBuilder setTitle(String title) {
        bundle.putString("title", title);
        return this;
    }

    public BrochureViewerIntentBuilder setReferrer(String referrer) {
        bundle.putString("referrer", referrer);
        return this;
    }

    public BrochureViewerIntentBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public BrochureViewerIntentBuilder setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
        return this;
    }

    public Intent build(Context context) {
        if (packageName == null) {
            setPackageName(context.getPackageName());
        }

        // Runs before the id check, so a builder without an id still looks up the location and
        // only then throws.
        appendLocationIfUnset(context);

        if (!bundle.containsKey("id")) {
            throw new IllegalStateException("Brochure ID is compulsory");
        }
        final Intent intent = new Intent();
        // putExtras copies the bundle's current entries; the forwarding class name is added to the
        // Intent itself afterwards.
        intent.putExtras(bundle);

        String brochureViewActivityClassName = BrochureActivity.class.getName();
        // BrochureActivity is the default, and ViewerActivity is chosen only when SioFeature and
        // NewBrochureViewerFeature are both off. For example, false and false gives
        // ViewerActivity, while true and false keeps BrochureActivity.
        if (!SioFeature.getSioFeature().isEnabled() && !NewBrochureViewerFeature.INSTANCE.getEnabled()) {
            brochureViewActivityClassName = ViewerActivity.class.getName();
        }

        final String targetActivityName;
        // A dynamic brochure overrides both feature flags.
        if (isDynamicBrochure) {
            targetActivityName = DynamicBrochureViewerActivity.class.getName();
        } else {
            targetActivityName = brochureViewActivityClassName;
        }

        // With splash, the component is SplashActivity in the same package, and the real viewer
        // travels as a class-name extra.
        if (showSplash) {
            intent.setClassName(packageName, SplashActivity.class.getName());
            intent.putExtra(EXTRA_FORWARDING_ACTIVITY_CLASSNAME, targetActivityName);
        } else {
            intent.setClassName(packageName, targetActivityName);
        }
        return intent;
    }

    private void appendLocationIfUnset(Context context) {
        // Runs only when neither coordinate key exists; setLocation always writes both.
        if (!bundle.containsKey(EXTRA_LATITUDE) && !bundle.containsKey(EXTRA_LONGITUDE)) {
            LocationHelper locationHelper = AppDependencyInjection.getComponent(context).locationHelper();

            try {
                UserLocation userLocation = locationHelper.getUserLocation();
                setLocation(userLocation.getLatitude(), userLocation.getLongitude());
            } catch (NullPointerException e) {
                // A null user location makes the getters throw; the error is logged and the Intent
                // is built without coordinates.
                Hipster.e(e, "null user location for BrochureViewerIntentBuilder");
            }
        }
    }

}
