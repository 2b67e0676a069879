/*
 * Holds the few brochure fields the viewer needs and derives from them the favorite type and value
 * required by Favorable.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.zenrorix.favorites.Favorable;

/**
 * View model for view that displays single brochure. Encapsulates only necessary brochure data needed to be displayed.
 */
public class BrochureViewerVM implements Favorable {
    public final long id;
    public final String publisherName;
    final String[] directBrochureUrls;

    public final long publisherId;
    private final String publisherType;

    BrochureViewerVM(long id, String publisherName, String[] directBrochureUrls, long publisherId, String publisherType) {
        this.id = id;
        this.publisherName = publisherName;
        this.directBrochureUrls = directBrochureUrls;
        this.publisherId = publisherId;
        this.publisherType = publisherType;
    }

    /**
     * Returns null for a null brochure, so callers must check before use; otherwise the five
     * getter results are stored as given.
     */
    static BrochureViewerVM createFromBrochure(Brochure brochure) {
        return brochure == null ? null :
                new BrochureViewerVM(brochure.getId(), brochure.getPublisherName(), brochure.getDirectBrochureUrls(), brochure.getPublisherId(), brochure.getPublisherType());
    }

    @Override
    public String getFavoriteType() {
        // This is null-safe because equals is called on the literals. "RETAILER" and "MALL" map to
        // themselves, and any other type, null included, gives "SEARCH".
        return "RETAILER".equals(publisherType) ? "RETAILER" : ("MALL".equals(publisherType) ? "MALL" : "SEARCH");
    }

    @Override
    public String getFavoriteValue() {
        // A "MANUFACTURER" publisher is identified by name, and a null name becomes the text
        // "null". Every other type uses the id, so 42 gives "42".
        return "MANUFACTURER".equals(publisherType) ? String.valueOf(publisherName) : String.valueOf(publisherId);
    }
}
