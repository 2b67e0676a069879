/*
 * Collects parsed favorites into the two-level map that NotificationBuilder consumes. The outer
 * key pairs a name with its kind (RETAILER, SEARCH, SECTOR or MALL), and the inner key is
 * brochureId:page. Repeated addToNotificationMap calls merge into the same groups until
 * clearNotificationMap empties them. While adding, each favorite is looked up in the favorites
 * database so its coordinates can be copied.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;
import android.util.Pair;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.Favorite;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class NotificationMapper {

    /**
     * Keeps growing across addToNotificationMap calls until cleared.
     */
    private HashMap<Pair<String, String>, HashMap<String, NotificationFavorite>> mNotificationMap;
    @Inject FavoriteDbManager mFavoriteDbManager;

    /**
     * Injection runs first because attachLocationData needs mFavoriteDbManager.
     */
    public NotificationMapper(Context context) {
        AppDependencyInjection.getComponent(context).inject(this);
        mNotificationMap = new HashMap<>();
    }

    public void addToNotificationMap(List<NotificationFavorite> notificationFavoriteList) {
        for(NotificationFavorite notificationFavorite : notificationFavoriteList) {
            Pair<String, String> notificationMapKey = generateNotificationMapKey(notificationFavorite);

            if (notificationMapKey != null) {
                HashMap<String, NotificationFavorite> notificationMapValue = mNotificationMap.get(notificationMapKey);
                if(notificationMapValue == null) {
                    notificationMapValue = new HashMap<>();
                }

                //Attach location data to the Favorite if possible
                attachLocationData(notificationFavorite, notificationMapKey);

                // A favorite with the same brochure and page as one already in its group replaces
                // it; two entries 42:3 under one retailer keep only the later one.
                String notificationMapValueKey = notificationFavorite.getBrochureId() + ":" + notificationFavorite.getProductPage();

                notificationMapValue.put(notificationMapValueKey, notificationFavorite);
                // Needed when the group was just created; for an existing group it stores the same
                // map again.
                mNotificationMap.put(notificationMapKey, notificationMapValue);
            }
        }
    }

    /**
     * Retailer is checked first, but isRetailerFavorite is true only when the other three names
     * are empty. A favorite with several names is therefore keyed by the first one set of product,
     * sector, mall. A retailer key can carry a null or empty publisher name.
     */
    public Pair<String, String> generateNotificationMapKey(NotificationFavorite notificationFavorite) {
        Pair<String, String> notificationMapKey = null;
        if (notificationFavorite.isRetailerFavorite()) {
            notificationMapKey = Pair.create(notificationFavorite.getPublisherName(),"RETAILER");
        } else if (notificationFavorite.isProductFavorite()) {
            notificationMapKey = Pair.create(notificationFavorite.getProductName(),"SEARCH");
        } else if (notificationFavorite.isSectorFavorite()) {
            notificationMapKey = Pair.create(notificationFavorite.getSectorName(),"SECTOR");
        } else if (notificationFavorite.isMallFavorite()) {
            notificationMapKey = Pair.create(notificationFavorite.getMallName(), "MALL");
        }
        return notificationMapKey;
    }

    /**
     * Returns the live map, not a copy, so clearNotificationMap also empties what callers hold.
     */
    public HashMap<Pair<String, String>, HashMap<String, NotificationFavorite>> getNotificationMap() {
        return mNotificationMap;
    }

    public void clearNotificationMap() {
        mNotificationMap.clear();
    }

    private void attachLocationData(NotificationFavorite notificationFavorite, Pair<String, String> notificationMapKey) {
        // The kind is passed first and the name second. Coordinates are copied only when a record
        // is found with a positive id.
        Favorite watcher = mFavoriteDbManager.getFavoriteByName(notificationMapKey.second, notificationMapKey.first);
        if (watcher != null && watcher.getFavoriteId() > 0) {
            notificationFavorite.setLatitude(watcher.getLat());
            notificationFavorite.setLongitude(watcher.getLng());
        }
    }

}
