package com.taltatia.zenrorix.shelf;

import com.taltatia.zenrorix.repository.brochures.BrochurePreview;

import rx.Observable;

/**
 * Emits a BrochurePreview for a brochure id and coordinates; resetState clears any state kept
 * between calls.
 */
public interface BrochureViewerNextBrochureManager {

    Observable<BrochurePreview> loadNextBrochure(long currentId, double latitude, double longitude);

    void resetState();
}
