package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlays;

import rx.Observable;

/**
 * In ProductOverlayDownloaderImpl, an overlayType of zero or less makes no request and the
 * Observable emits nothing.
 */
public interface ProductOverlayDownloader {
    /**
     * Returns the observable, which downloads ProductOverlays.
     * @param overlayType bit flags that determine which overlays to download
     * @param brochureId id of the brochure, also used to populate coupons with clipped status.
     * @param pagesToLoad pages to load
     * @return Observable, which downloads ProductOverlays
     */
    Observable<ProductOverlays> getProductOverlayDownloadObservable(int overlayType, long brochureId, String pagesToLoad);
}
