/*
 * Shows a reminder for shopping-list items due on a date. When the shopping-list notification
 * setting is on, it reads the "notificationDate" extra and asks ShoppingListManager for that
 * date's items; if there are any, it posts a notification whose tap opens HomeActivity on the
 * shopping-list menu entry.
 */
package de.zenrorix.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.manager.ShoppingListManager;
import de.zenrorix.android.models.ShoppingListItem;
import de.zenrorix.android.utils.Settings;

import java.util.ArrayList;
import java.util.List;

public class ShoppingListService extends IntentService{

    /**
     * A fixed id makes each new reminder replace the previous one instead of stacking.
     */
    private static final int NOTIFICATION_MEMO = 123;


    public ShoppingListService() {
        super(ShoppingListService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // With notifications disabled the intent is dropped.
        if(!Settings.isShoppingListNotificationEnabled(this)) {
            stopSelf();
            return;
        }

        String date = intent.getStringExtra("notificationDate");

        try {

            List<ShoppingListItem> shoppingListItems =
                    ShoppingListManager.getInstance(this).getShoppingListForNotificationDate(date);

            // An empty list posts nothing.
            if (shoppingListItems.size() > 0) {
                showNotification(shoppingListItems);
            }

        } catch (NullPointerException e) {
            // A NullPointerException while loading posts a notification built from an empty list,
            // i.e. with a count of zero.
            showNotification(new ArrayList<ShoppingListItem>());
        }
    }



    private void showNotification(List<ShoppingListItem> shoppingListItems) {
        // The plural string gets the item count and, only for exactly one item, its publisher
        // name; e.g. three items pass 3 and "".
        String notificationText = getResources().getQuantityString(R.plurals.memo_notification_message,
                shoppingListItems.size(), shoppingListItems.size(),
                shoppingListItems.size() == 1 ? shoppingListItems.get(0).getPublisherName() : "");

        Intent i=new Intent(this, HomeActivity.class);
        // Tells HomeActivity which menu index to show, looked up by the "shoppinglist" entry.
        i.putExtra("currentItemIndex",HomeActivity.indexOfMenuEntry(this, "shoppinglist"));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // each time.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notif = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.memo_notification_title))
                .setContentText(notificationText)
                .setSmallIcon(R.drawable.ic_stat_memo)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                /* Send the notification. */
        notificationManager.notify(NOTIFICATION_MEMO, notif);
    }
}
