package com.taltatia.zenrorix.favorites;

import android.content.ContentValues;

import java.util.List;

import rx.Observable;

public interface FavoriteDbManager {
    void dropFavorites();

    void dropRequests();

    boolean isInFavorite(String type, String value);

    void insert(List<Favorite> favorites);

    void insert(Favorite favorite);

    void updateFavoriteResult(List<FavoriteBrochureResult> brochureResults);

    void removeRequest(Favorite favorite);

    void insertRequest(ContentValues values);

    void insertRequest(Favorite favorite);

    boolean isInRequestDb(int id);

    boolean isInRequestDb(Favorite favorite);

    void deleteFavorite(String type, String value);

    void deleteFavorite(Favorite favorite);

    Favorite getFavorite(String id);

    Favorite getFavorite(String type, String value);

    Favorite getFavoriteByName(String type, String value);

    boolean isBrochureInFavorite(long brochureId);

    List<Long> getBrochureIds(long favoriteId);

    List<Favorite> getOrderedFavoriteList();

    Observable<List<Favorite>> getOrderedFavoriteList(Class clazz);

    Observable<List<Favorite>> getCachedOrderedFavoriteList(Class clazz);

    Favorite getFirstFavoriteForBrochureId(long brochureId);

    interface Request {
        String REQUEST_TABLE_NAME = "ticker_request";
        String ID = "_id";
        String RETAILER_ID = "retailerId";
        String RETAILER_NAME = "retailerName";
    }

    interface FavoriteTable {

        String TABLE_NAME = "favorite";
        String COLUMN_NAME_SUBJECT = "subject";
        String COLUMN_NAME_RETAILER_LOGO_URL = "retailerLogoUrl";
        String COLUMN_NAME_RETAILER_LOGO_WITH_OFFERS_URL = "retailerLogoWithOffersUrl";
        String COLUMN_NAME_RETAILER_HIGHRES_LOGO_URL = "retailerHighResLogoUrl";
        String COLUMN_NAME_RETAILER_HIGHRES_LOGO_WITH_OFFERS_URL = "retailerHighResLogoWithOffersUrl";
        String COLUMN_NAME_TYPE = "type";
        String COLUMN_NAME_VALUE = "value";
        String COLUMN_NAME_ID = "id";
        String COLUMN_NAME_PUBLISHERID = "publisherId";
        String COLUMN_NAME_DEACTIVATION_LINK = "deactivationLink";
        String COLUMN_NAME_LAT = "lat";
        String COLUMN_NAME_LNG = "lng";
        String COLUMN_NAME_LOCALITY = "locality";
        String COLUMN_NAME_ZIP = "zip";

    }

    interface FavoriteResultTable {
        String TABLE_NAME = "favoriteResult";
        String COLUMN_NAME_PUBLISHER_NAME = "publisherName";
        String COLUMN_NAME_PAGE = "page";
        String COLUMN_NAME_LARGE_PREVIEW = "largePreview";
        String COLUMN_NAME_PUBLISHED_FROM = "publishedFrom";
        String COLUMN_NAME_VALID_FROM = "validFrom";
        String COLUMN_NAME_VALID_UNTIL = "validUntil";
        String COLUMN_NAME_RETAILER_NAME = "retailerName";
        String COLUMN_NAME_RETAILER_ID = "retailerId";
        String COLUMN_NAME_PUBLISHER_ID = "publisherId";
        String COLUMN_NAME_BROCHURE_ID = "brochureId";
        String COLUMN_NAME_HAS_COUPONS = "hasCoupons";
        String COLUMN_NAME_HIDE_VALIDITY = "hideValidity";
        String COLUMN_NAME_ID = "id";
        String COLUMN_NAME_FAVORITE_ID = "favoriteId";
        String COLUMN_NAME_BROCHURE_TYPE = "brochureType";

    }
}
