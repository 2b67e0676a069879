package com.taltatia.zenrorix.favorites;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.Pair;

import rx.Observable;

public interface FavoriteManager {

    String IMPLICIT = "IMPLICIT";
    String EXPLICIT = "EXPLICIT";

    void setProfileOptIn(Context context);

    void setProfileOptOut(Context context);

    void update(boolean force);

    void disableUserProfile();

    boolean isLoading();

    void setLoading(boolean isLoading);

    Observable<String> getFavoriteChangeObservable();

    void addRetailerRequest(String type, String value);

    public Pair<Double, Double> getFavoriteCreationLocation(long brochureId);

    @Deprecated
    boolean isInFavorite(String type, String value);

    boolean isInFavorite(Favorable favorable);

    public void privacyAwareToggleFavorite(final String source, final Favorable item, Activity activity);

    public boolean isBrochureInFavorite(long brochureId);

    public void sendFavoriteBrochureView(long brochureId, String source);

    public int getUnreadCount(long favoriteId);

    public int getTotalUnreadCount();

    boolean addFavorite(String source, String value, String type);

    void deleteFavoriteWithToast(String source, String value, String type, String name);
}
