/*
 * Injects five dependency fields of a PageFragment from Dagger providers. The constructor, or the
 * static create wrapper, stores one Provider per field. injectMembers then calls get() on each
 * provider and writes the result straight into the fragment's fields, so those fields must be
 * visible from this package. The static inject methods do the same for a single field with a
 * provider the caller passes in, and leave the other fields untouched.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  /**
   * One provider per injected field, queried again on every injectMembers call, so whether two
   * fragments share an instance depends on the provider's scope and not on this class.
   */
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<BrochurePageFragmentPresenter> presenterProvider;

  private final Provider<ProductOverlayDownloader> productOverlayDownloaderProvider;

  private final Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  public PageFragment_MembersInjector(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<BrochurePageFragmentPresenter> presenterProvider,
      Provider<ProductOverlayDownloader> productOverlayDownloaderProvider,
      Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at its first get().
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert productOverlayDownloaderProvider != null;
    this.productOverlayDownloaderProvider = productOverlayDownloaderProvider;
    assert bitmapLoaderUtilProvider != null;
    this.bitmapLoaderUtilProvider = bitmapLoaderUtilProvider;
    assert shoppingListRepositoryProvider != null;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface so callers don't
   * depend on this concrete class.
   */
  public static MembersInjector<PageFragment> create(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<BrochurePageFragmentPresenter> presenterProvider,
      Provider<ProductOverlayDownloader> productOverlayDownloaderProvider,
      Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new PageFragment_MembersInjector(
        trackingEventNotifierProvider,
        presenterProvider,
        productOverlayDownloaderProvider,
        bitmapLoaderUtilProvider,
        shoppingListRepositoryProvider);
  }

  @Override
  public final void injectMembers(PageFragment instance) {
    // A null target is rejected before any provider is queried, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if a provider throws, the fields assigned before
    // it keep their new values and the later ones stay as they were.
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    instance.presenter = presenterProvider.get();
    instance.productOverlayDownloader = productOverlayDownloaderProvider.get();
    instance.bitmapLoaderUtil = bitmapLoaderUtilProvider.get();
    instance.shoppingListRepository = shoppingListRepositoryProvider.get();
  }

  public static void injectTrackingEventNotifier(
      PageFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectPresenter(
      PageFragment instance, Provider<BrochurePageFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectProductOverlayDownloader(
      PageFragment instance, Provider<ProductOverlayDownloader> productOverlayDownloaderProvider) {
    instance.productOverlayDownloader = productOverlayDownloaderProvider.get();
  }

  public static void injectBitmapLoaderUtil(
      PageFragment instance, Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider) {
    instance.bitmapLoaderUtil = bitmapLoaderUtilProvider.get();
  }

  public static void injectShoppingListRepository(
      PageFragment instance, Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    instance.shoppingListRepository = shoppingListRepositoryProvider.get();
  }
}
