/*
 * Binds the brochure viewer's interfaces to their implementations for Dagger. Each provides method
 * returns its injected argument unchanged, so the signature alone decides which implementation
 * backs which interface. Methods marked ApplicationScope yield one shared instance within that
 * scope, and the others yield a new one per injection. As a result, presenters created in one
 * scoped component all see the same notification count and next-brochure state.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManager;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManagerImpl;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverview;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewPresenter;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochures;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresPresenter;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManagerImpl;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManagerImpl;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeatures;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeaturesImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class BrochureViewerUiModule {

    /**
     * Unscoped: every injection of BrochureViewer.Presenter builds a new BrochureViewerPresenter
     * through its Inject constructor.
     */
    @Provides
    BrochureViewer.Presenter providesBrochureViewerPresenter(BrochureViewerPresenter brochureViewerPresenter) {
        return brochureViewerPresenter;
    }

    @Provides
    BrochurePage.Presenter providesBrochurePageFragmentPresenter(BrochurePageFragmentPresenter presenter) {
        return presenter;
    }

    @Provides
    @ApplicationScope
    ProductOverlayDownloader providesProductOverlayDownloader(ProductOverlayDownloaderImpl productOverlayDownloader) {
        return productOverlayDownloader;
    }

    @Provides
    @ApplicationScope
    BrochureViewer.Interactor providesBrochureViewerInteractor(BrochureViewerInteractor impl) {
        return impl;
    }

    /**
     * Scoped, so a resetState call from one presenter affects every user of this manager within
     * the scope.
     */
    @Provides
    @ApplicationScope
    BrochureViewerNextBrochureManager providesBrochureViewerNextBrochureManager(
            BrochureViewerNextBrochureManagerImpl impl) {
        return impl;
    }

    /**
     * Scoped, so increments, decrements and resets of the notification count are seen by every
     * presenter within the scope.
     */
    @Provides
    @ApplicationScope
    BrochureViewerNotificationManager providesBrochureViewerNotificationManager(
            BrochureViewerNotificationManagerImpl impl) {
        return impl;
    }

    @Provides
    PagesOverview.Presenter providesPagesOverviewPresenter(PagesOverviewPresenter presenter) {
        return presenter;
    }

    @Provides
    SimilarBrochures.Presenter providesSimilarBrochuresPresenter(SimilarBrochuresPresenter presenter) {
        return presenter;
    }

    @Provides
    @ApplicationScope
    SioEnabledFeatures providesSioEnabledFeatures(SioEnabledFeaturesImpl sioEnabledFeatures) {
        return sioEnabledFeatures;
    }

    @Provides
    @ApplicationScope
    NewBrochureViewerFeatureManager providesNewBrochureViewerManager(
            NewBrochureViewerFeatureManagerImpl newBrochureViewerFeatureManager) {
        return newBrochureViewerFeatureManager;
    }
}
