/*
 * Declares the abstract quick-favorite value type, the four allowed type strings, and its builder
 * contract. It also defines a natural order that puts entries with unread brochures first and
 * sorts the rest by name.
 */
package com.taltatia.zenrorix.quick_favorites;

import android.support.annotation.StringDef;

import com.taltatia.zenrorix.favorites.Favorite;

public abstract class QuickFavoriteViewModel implements Comparable {

    public static final String RETAILER = "RETAILER";
    public static final String SEARCH = "SEARCH";
    public static final String SECTOR = "SECTOR";
    public static final String MALL = "MALL";

    /**
     * Restricts annotated strings to the four constants above. Android lint checks this when
     * compiling; nothing enforces it at runtime.
     */
    @StringDef({RETAILER, SEARCH, SECTOR, MALL})
    public @interface Type {}

    public abstract String name();

    public abstract boolean hasUnreadBrochures();

    public abstract boolean hasBrochure();

    public abstract String retailerLogoUrl();

    @Type
    public abstract String favoriteType();

    public abstract QuickFavoriteBrochureViewModel brochureViewModel();

    public abstract int sectorId();

    public abstract double lat();

    public abstract double lng();

    public static Builder builder() {
        return new AutoValue_QuickFavoriteViewModel.Builder();
    }

    @Override
    public int compareTo(Object receivedObject) {
        QuickFavoriteViewModel otherQuickFavorite = (QuickFavoriteViewModel) receivedObject;

        if (!hasUnreadBrochures() && otherQuickFavorite.hasUnreadBrochures()) {
            return 1;
        } else if (hasUnreadBrochures() && !otherQuickFavorite.hasUnreadBrochures()) {
            return -1;
        }

        return name().compareTo(otherQuickFavorite.name());
    }

    public abstract static class Builder {

        public abstract Builder name(String name);

        public abstract Builder hasUnreadBrochures(boolean hasUnreadBrochures);

        public abstract Builder hasBrochure(boolean hasBrochure);

        public abstract Builder retailerLogoUrl(String retailerLogoUrl);

        public abstract Builder favoriteType(@Favorite.Type String favoriteType);

        public abstract Builder brochureViewModel(QuickFavoriteBrochureViewModel brochureViewModel);

        public abstract Builder sectorId(int sectorId);

        public abstract Builder lat(double lat);

        public abstract Builder lng(double lng);

        public abstract QuickFavoriteViewModel build();

    }
}
