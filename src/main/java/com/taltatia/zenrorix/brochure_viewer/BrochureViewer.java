/*
 * Contract for the brochure viewer screen, split into a view, a presenter and an interactor. The
 * View offers screen actions: sharing, the favourite star state, bottom navigation targets,
 * notifications, and opening a brochure or a page. The Presenter receives lifecycle callbacks,
 * menu and bottom icon clicks, and the results of loading the brochure and its coupons. The
 * Interactor records that a brochure was viewed; BrochureViewerInteractor implements it.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.app.Activity;

import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;

import java.util.List;

public interface BrochureViewer {

    interface View {
        Activity getActivity();

        void launchShareIntentForBrochure(BrochureViewerVM brochure);

        void showShareOption();

        void hideShareOption();

        void setBottomNavToMainPage();

        void dismissOverlayFragments();

        void showProductOverlayDialog();

        void setStarIconFilled();

        void setStarIconBordered();

        void refreshFavoriteIndication();

        void showNextButton();

        void hideNextButton();

        void showErrorToast();

        void hideNotification();

        void showNotification(int messageResId);

        /**
         * Opens another brochure at a given page, matching the arguments that
         * onSimilarBrochureClicked receives.
         */
        void openBrochure(long brochureId, int pageNumber, boolean isSinglePage, String defaultTitle);

        void openPage(int pageNumber);

        void showPagePreviewOverlay();

        void showStoreDetails();

        void showSimilarBrochures();
    }

    interface Presenter {

        /**
         * Receives the view together with the tracking manager, so implementations hold both
         * before any other callback arrives.
         */
        void onCreate(BrochureViewer.View view, ViewTrackingManager viewTrackingManager);

        void onRestart();

        void onCreateOptionsMenu();

        void onViewerInitialized(String brochureViewerFragmentName);

        void onBottomIconMainSelected();

        void onBottomIconStoreSelected();

        void onBottomIconPagePreviewSelected();

        void onBottomIconSimilarSelected();

        void onSimilarBrochureClicked(long brochureId, int pageNumber, boolean isSinglePage, String brochureTitle);

        void onMenuItemShareClicked();

        void onMenuItemShowOverlayClicked();

        void onFavoriteMenuItemClicked();

        void onInteractiveToastClick();

        void onNextClicked();

        void onResume();

        void onPause();

        void onDestroy();

        void onBrochureLoadFinished(BrochureViewerVM brochureViewerVM);

        /**
         * Passes the ids of coupons already clipped, for the viewer to mark.
         */
        void onCouponsLoaded(List<Long> clippedCouponIds);

        void onBrochureSessionInitialized();

        void onBrochurePreviewClicked(int pageNumber);

        void onLastPageEntered();
    }

    interface Interactor {

        /**
         * In BrochureViewerInteractor the first argument, named pageType there, decides between
         * explicit and implicit favourite reporting.
         */
        void trackFavoriteViewAndIncreaseViewStats(String requestingScreen, long brochureId, long publisherId);
    }

}
