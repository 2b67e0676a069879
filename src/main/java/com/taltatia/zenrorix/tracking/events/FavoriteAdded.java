package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.favorites.Favorite;

/**
 * Event triggered when user marks any brochure or search term as favorite.
 */
public class FavoriteAdded implements TrackingEvent {

    /**
     * Source of the favorite being marked.
     */
    public final String mSource;

    /**
     * Favorite type
     */
    @Favorite.Type
    public final String mFavoriteType;

    /**
     * Id or search term (depending on {@link #mFavoriteType}), which has been marked as favorite.
     */
    public final String mSourceIdOrQuery;

    /**
     * The fields mirror FavoriteRemoved exactly, and only the type code differs, so handlers can
     * read both the same way.
     */
    public FavoriteAdded(String source, @Favorite.Type String favoriteType,
                         String sourceIdOrQuery) {
        mSource = source;
        mFavoriteType = favoriteType;
        mSourceIdOrQuery = sourceIdOrQuery;
    }

    /**
     * This code is what distinguishes it from FavoriteRemoved, which otherwise has identical
     * fields.
     */
    @Override
    public int getType() {
        return 13;
    }
}
