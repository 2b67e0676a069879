/*
 * Screen-side operations a presenter can drive: sharing, favorite menu state, error toast, product
 * overlay, favorite hint and closing.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.feature_hint.FeatureHintBuilder;

public interface BrochureViewerView {

    void launchShareIntentForBrochure(BrochureViewerVM brochure);

    void refreshFavoriteIndication();

    void setFavoriteMenuItemLoading(boolean isLoading);

    void showErrorToast();

    void showProductOverlayDialog();

    void showFavoriteFeatureHint(FeatureHintBuilder favoriteFeatureHintBuilder);

    void finish();
}
