/*
 * Contract for showing feature hints: each method takes the Activity to display over and the View
 * the hint should point at, with one method per feature.
 */
package com.taltatia.zenrorix.feature_hint;

import android.app.Activity;
import android.view.View;

public interface FeatureHintBuilder {
    public void buildFavoriteHint(Activity activity, View showcasedView);

    public void buildFavoriteMenuItemHint(Activity activity, View showcasedView);

    public void buildHomeHint(Activity activity, View showcasedView);

    public void buildSearchHint(Activity activity, View showcasedView);

    public void buildFilterHint(Activity activity, View showcasedView);
}
