/*
 * Turns a JSON push payload into one system notification whose content builds up across messages.
 * generateFromJsonString parses the payload into favorites, merges them into the
 * NotificationMapper's map, builds a notification from the whole map and posts it.
 * clearNotification empties that map, so the next message starts from nothing.
 */
package com.taltatia.zenrorix.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;

import java.util.List;

import javax.inject.Inject;

/**
 * Generates Stateful {@link Notification} using {@link NotificationBuilder}
 */
@ApplicationScope
public class StatefulNotificationGenerator {

    private NotificationManager mNotificationManager;
    private NotificationPayloadParser mNotificationPayloadParser;
    private NotificationMapper mNotificationMapper;
    private NotificationBuilder mNotificationBuilder;

    @Inject
    public StatefulNotificationGenerator(Context context, NotificationPayloadParser payloadParser,
                                         NotificationBuilder notificationBuilder) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationPayloadParser = payloadParser;
        // The mapper is created here rather than injected, so its map lives exactly as long as
        // this generator.
        mNotificationMapper = new NotificationMapper(context);
        mNotificationBuilder = notificationBuilder;
    }

    public void generateFromJsonString(String json) {
        List<NotificationFavorite> notificationFavoriteList = mNotificationPayloadParser.parseJsonString(json);
        // An empty parse result leaves both the map and the posted notification untouched.
        if (notificationFavoriteList.size() > 0) {
            mNotificationMapper.addToNotificationMap(notificationFavoriteList);
            Notification notification = mNotificationBuilder.buidNotification(mNotificationMapper.getNotificationMap());

            // When the builder returns null nothing is posted, but the map has already kept the
            // new favorites.
            if (notification != null) {
                showNotification(notification);
            }
        }
    }

    public void clearNotification() {
        mNotificationMapper.clearNotificationMap();
    }

    private void showNotification(final Notification result) {
        // The fixed id 1 makes each post replace the previous notification instead of adding
        // another.
        mNotificationManager.notify(1, result);
    }
}
