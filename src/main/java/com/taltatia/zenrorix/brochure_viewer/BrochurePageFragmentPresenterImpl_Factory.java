/*
 * Dagger Factory for BrochurePageFragmentPresenterImpl. It stores six providers, one per
 * constructor argument, and each get call builds a new presenter from values pulled from them at
 * that time. The argument order in get must match the presenter's constructor: context, tracking
 * notifier, view tracking manager, settings storage, shopping list manager and bitmap loader.
 * create is a static shorthand for the constructor, typed as the Factory interface.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.shoppinglist.operations.ShoppingListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochurePageFragmentPresenterImpl_Factory implements Factory<BrochurePageFragmentPresenterImpl> {

    private final Provider<Context> contextProvider;

    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

    private final Provider<ViewTrackingManager> viewTrackingManagerProvider;

    private final Provider<SettingsStorage> settingsStorageProvider;

    private final Provider<ShoppingListManager> shoppingListManagerProvider;

    private final Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider;

    public BrochurePageFragmentPresenterImpl_Factory(Provider<Context> contextProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider,
        Provider<ViewTrackingManager> viewTrackingManagerProvider, Provider<SettingsStorage> settingsStorageProvider,
        Provider<ShoppingListManager> shoppingListManagerProvider, Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider) {
        // Each assert guards one provider against null, but only when assertions are enabled at
        // run time. Without them a null provider is kept and throws a NullPointerException on the
        // first get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert viewTrackingManagerProvider != null;
        this.viewTrackingManagerProvider = viewTrackingManagerProvider;
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert shoppingListManagerProvider != null;
        this.shoppingListManagerProvider = shoppingListManagerProvider;
        assert bitmapLoaderUtilProvider != null;
        this.bitmapLoaderUtilProvider = bitmapLoaderUtilProvider;
    }

    @Override
    public final BrochurePageFragmentPresenterImpl get() {
        // The returned presenter cannot handle taps or image loading until its onCreate supplies
        // the view, the delegate and the page model.
        return new BrochurePageFragmentPresenterImpl(contextProvider.get(), trackingEventNotifierProvider.get(),
            viewTrackingManagerProvider.get(), settingsStorageProvider.get(), shoppingListManagerProvider.get(), bitmapLoaderUtilProvider.get());
    }

    public static Factory<BrochurePageFragmentPresenterImpl> create(Provider<Context> contextProvider,
        Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<ViewTrackingManager> viewTrackingManagerProvider,
        Provider<SettingsStorage> settingsStorageProvider, Provider<ShoppingListManager> shoppingListManagerProvider,
        Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider) {
        return new BrochurePageFragmentPresenterImpl_Factory(contextProvider, trackingEventNotifierProvider, viewTrackingManagerProvider,
            settingsStorageProvider, shoppingListManagerProvider, bitmapLoaderUtilProvider);
    }
}
