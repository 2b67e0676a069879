/*
 * Binds the viewer's Presenter and Interactor interfaces to their concrete classes, each returned
 * unchanged from an injected instance.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicBrochureViewerModule {

    @Provides
    DynamicBrochureViewer.Presenter provideDynamicBrochureViewerPresenter(DynamicBrochureViewerPresenter presenter) {
        return presenter;
    }

    @Provides
    DynamicBrochureViewer.Interactor provideDynamicBrochureViewerInteractor(DynamicBrochureViewerInteractor interactor) {
        return interactor;
    }
}
