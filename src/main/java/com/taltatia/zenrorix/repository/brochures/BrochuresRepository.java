/*
 * Declares how callers load brochure data. The Observable methods emit previews one at a time for
 * a location or a store, while the Single methods deliver one result: a page list or the details
 * for a brochure id.
 */
package com.taltatia.zenrorix.repository.brochures;

import com.taltatia.zenrorix.api.v2.model.BaseBrochurePage;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import java.util.List;

import rx.Observable;
import rx.Single;

public interface BrochuresRepository {

    /**
     * Get {@link BrochurePreview brochure previews} with the given sorting for the given coordinates.
     *
     * @return {@link BrochurePreview brochure preview}
     */
    Observable<BrochurePreview> loadBrochurePreviews(FilterAndSortingSettings.Sorting sorting, double latitude, double longitude);

    /**
     * Takes the same sorting and coordinate arguments as loadBrochurePreviews and emits the same
     * preview type.
     */
    Observable<BrochurePreview> loadBrochurePreviewsFromCache(FilterAndSortingSettings.Sorting sorting, double latitude, double longitude);

    Single<List<BaseBrochurePage>> loadBrochurePages(long brochureId);

    Single<BrochureDetails> loadBrochure(long brochureId);

    Observable<BrochurePreview> loadSimilarBrochurePreviews(long storeId, double latitude, double longitude);

    /**
     * Unlike the other location-based methods, this one takes its coordinates as boxed Double, so
     * the signature admits null.
     */
    Observable<BrochurePreview> getBrochuresForStore(long storeId, Double latitude, Double longitude);
}
