package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.favorites.Favorite;

/**
 * Event triggered when user removes a mark of favorite from any brochure or search term.
 */
public class FavoriteRemoved implements TrackingEvent {

    /**
     * Source of the favorite being removed.
     */
    public final String mSource;

    /**
     * Favorite type
     */
    @Favorite.Type
    public final String mFavoriteType;

    /**
     * Id or search term (depending on {@link #mFavoriteType}), which has its favorite mark removed.
     */
    public final String mSourceIdOrQuery;

    /**
     * Same parameter order as FavoriteAdded: source, favorite type, then the id or query it
     * qualifies.
     */
    public FavoriteRemoved(String source, @Favorite.Type String favoriteType,
                           String sourceIdOrQuery) {
        mSource = source;
        mFavoriteType = favoriteType;
        mSourceIdOrQuery = sourceIdOrQuery;
    }

    /**
     * Only this code distinguishes it from FavoriteAdded, whose fields are identical.
     */
    @Override
    public int getType() {
        return 14;
    }
}
