/*
 * Yes/no checks for whether each feature hint may be shown now; the favorite check also takes the
 * item concerned.
 */
package com.taltatia.zenrorix.feature_hint;

import com.taltatia.zenrorix.favorites.Favorable;

public interface FeatureHintManager {
    boolean shouldShowFavoriteHintInBrochureViewer(Favorable favorable);

    boolean shouldShowFavoriteMenuItemHint();

    boolean shouldShowSearchHint();

    boolean shouldShowHomeHint();

    boolean shouldShowFilterHint();
}
