/*
 * Turns a grouped map of favorites into one Android notification. buidNotification asks
 * NotificationTypeExtractor to classify the group keys. It then either merges every group into one
 * text notification whose tap opens a brochure list, or takes a single favorite and builds a
 * notification that opens that brochure page. For a single favorite on an unmetered network, it
 * fetches a page-details JSON through NetworkConnector, loads the named image with Picasso and
 * attaches it. Any failure on that image path falls back to a text-only notification, and the
 * image path blocks the calling thread on network I/O.
 */
package com.taltatia.zenrorix.gcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.net.ConnectivityManagerCompat;
import android.util.Pair;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBuilder {
    private static final String TAG = NotificationBuilder.class.getSimpleName();

    private Context applicationContext;
    /**
     * Derived from applicationContext in the constructor and read only to check whether the active
     * network is metered.
     */
    private ConnectivityManager connectivityManager;
    private NotificationTypeExtractor notificationTypeExtractor;
    private NetworkConnector networkConnector;
    private Picasso picasso;

    /**
     * Returned by ScaleTransformation.key(). Picasso uses a transformation's key to tell its
     * output apart in the cache, so the key must stay specific to this crop.
     */
    private static final String BIT_PICTURE = "bit_picture";

    @Inject
    public NotificationBuilder(Context applicationContext, NotificationTypeExtractor typeExtractor,
                               NetworkConnector networkConnector, Picasso picasso) {
        this.applicationContext = applicationContext;
        this.connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.notificationTypeExtractor = typeExtractor;
        this.networkConnector = networkConnector;
        this.picasso = picasso;
    }

    /**
     * Returns null if the extractor yields a type not listed in the switch. For the ONE_* types
     * only the first favorite of the first group is used, in HashMap iteration order, and any
     * other favorites are ignored.
     */
    public Notification buidNotification(HashMap<Pair<String, String>, HashMap<String, NotificationFavorite>> notificationMap) {
        Notification notification = null;
        NotificationTypeExtractor.Type type = notificationTypeExtractor.getNotificationType(notificationMap.keySet());

        Hipster.d("Building a %s notification", type.name());

        switch(type) {
            case MULTI_MIXED:
            case MULTI_RETAILER:
            case MULTI_PRODUCT:
            case MULTI_MALL:
            case MULTI_SECTOR:
                notification = buildAggregatedNotification(notificationMap, type);
                break;
            case ONE_RETAILER:
            case ONE_PRODUCT:
            case ONE_SECTOR:
            case ONE_MALL:
                HashMap<String, NotificationFavorite> favoriteMap = notificationMap.values().iterator().next();
                NotificationFavorite notificationFavorite = favoriteMap.values().iterator().next();
                notification = buildSingleNotification(notificationFavorite, type);
                break;
        }

        return  notification;
    }

    /**
     * Returns null on an IOException, JSONException or InvalidKeyException, and
     * getPictureNotification treats null as no image. picasso get() downloads synchronously, so
     * this blocks. On success it stores the chosen image URL on the favorite, and getPendingIntent
     * later passes that on as the preview URL; this is why the image is loaded before the pending
     * intent is built.
     */
    private Bitmap getImageBitmap(Context context, NotificationFavorite ticker, String size) {
        Bitmap pictureBitmap=null;
        try {
            String url = getUrl(context,ticker);
            JSONObject pictureUrls = networkConnector.getHttpJson(url);
            // size picks the variant, ipadFullscreen or ipadPreview here. optString yields an
            // empty string when that key is missing.
            String pictureUrlString = pictureUrls.getJSONObject("imageUrls").optString(size);
            RequestCreator creater = picasso.load(pictureUrlString);
            // Only the big-picture variant is cropped, to at most half its width in height.
            if(size.equals("ipadFullscreen"))
                creater.transform(new ScaleTransformation());
            pictureBitmap = creater.get();
            ticker.setPreviewUrl(pictureUrlString);

            Hipster.d("load picture: %s", pictureUrlString);
        } catch (IOException | JSONException | InvalidKeyException e) {
            e.printStackTrace();
            Hipster.e(e,"getImageBitmap");
        }
        return pictureBitmap;
    }

    /**
     * Fills BasicConfig's pageDetails URL template with the brochure and page. A page of 0 or less
     * is sent as 1, so product page 0 gives page=1 while page 7 stays 7.
     */
    private String getUrl(Context context,NotificationFavorite ticker) throws InvalidKeyException, JSONException, IOException {
        HashMap<String,String> params = new HashMap<>(2);
        params.put("brochureId",String.valueOf(ticker.getBrochureId()));
        params.put("page",String.valueOf(ticker.getProductPage() > 0?ticker.getProductPage():1));

        return BasicConfig.getInstance(context).getTemplateUrlForKey("pageDetails",params);
    }

    /**
     * Builds the tap action for a single favorite: a brochure viewer intent on the favorite's
     * page, shown after the splash screen, carrying the preview URL (possibly null) and the
     * location if known. TaskStackBuilder adds the viewer's parent stack. Request code 0 with
     * FLAG_UPDATE_CURRENT means a later call for an equal intent overwrites the extras of the
     * existing PendingIntent instead of creating a second one.
     */
    private PendingIntent getPendingIntent(Context context, NotificationFavorite favoriteNotification) {
        BrochureViewerIntentBuilder builder = new BrochureViewerIntentBuilder()
                .setBrochureId(favoriteNotification.getBrochureId())
                .setPageType("SingleNotification")
                .setPage(favoriteNotification.getProductPage())
                .setPreviewUrl(favoriteNotification.getPreviewUrl());

        if (favoriteNotification.isLocationSet()) {
            builder.setLocation(favoriteNotification.getLatitude(),favoriteNotification.getLongitude());
        } else {
            // A favorite only has coordinates when NotificationMapper found a matching saved
            // Favorite; otherwise the gap is logged and passed to send().
            Hipster.d("Missing Favorite Coordinates for Single Notification")
                   .send();
        }

        Intent notificationIntent = builder.setShowSplash(true).build(context);

        attachSourceExtra(notificationIntent);

        return TaskStackBuilder.create(context)
                               .addNextIntentWithParentStack(notificationIntent)
                               .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Tap action for an aggregated notification. It targets SplashActivity, passes
     * BrochuresActivity under the forwarding extra, and passes param as the comma-separated
     * brochureId:page list. It uses the same request code and flags as getPendingIntent.
     */
    private PendingIntent getDetailsIntent(Context context, String param) {
        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", BrochuresActivity.class)
                .putExtra("brochureIds", param)
                .putExtra("pageType", "MultiNotification");

        attachSourceExtra(intent);

        return TaskStackBuilder.create(context)
                               .addNextIntentWithParentStack(intent)
                               .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Both tap intents get the same start-source extra, FavoriteRemoteNotification, before being
     * wrapped in a PendingIntent.
     */
    private void attachSourceExtra(Intent intentWithoutSource) {
        intentWithoutSource.putExtra("com.taltatia.zenrorix.tracking.EXTRA_NOTIFICATION_APP_START_SOURCE", "FavoriteRemoteNotification");
    }

    /**
     * Scales the picture to the platform large-icon width while keeping its aspect ratio, then
     * crops from the top-left to the icon height if the picture is at least that tall. With a
     * 128x128 icon, a 512x1024 picture gives ratio 4 and is scaled to 128x256, then cropped to
     * 128x128. A 512x256 picture is scaled to 128x64 and is left as is.
     */
    private Bitmap getBitmapThumb(Context context, Bitmap pictureBitmap) {
        Resources res = context.getResources();
        int height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        int width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        float ratio = (float)pictureBitmap.getWidth()/(float)width;
        // The int cast truncates, so a very wide picture can give height 0. createScaledBitmap
        // then throws, and buildSingleNotification's catch turns that into a text-only
        // notification.
        int newHeight = (int)(pictureBitmap.getHeight() / ratio);
        pictureBitmap = Bitmap.createScaledBitmap(pictureBitmap, width, newHeight, true);
        if (height <= pictureBitmap.getHeight()) {
            pictureBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0, width, height);
        }
        return pictureBitmap;
    }

    /**
     * Builds the image notification for one favorite, or delegates to
     * buildSingleNotificationWithoutImage when no bitmap could be loaded. From API 16 it loads the
     * full-screen variant and creates a BigPictureStyle over the builder; below API 16 it loads
     * only the preview variant. In both cases the bitmap, shrunk by getBitmapThumb, becomes the
     * large icon. The NewApi suppression covers the API 16 calls, which sit behind version checks.
     */
    @SuppressLint("NewApi")
    private Notification getPictureNotification(Context context, NotificationFavorite ticker, NotificationTypeExtractor.Type notificationType) {
        Notification notification = null;
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(getSingleNotificationFavoriteTitle(ticker, notificationType))
                .setContentText(context.getString(R.string.notification_single_body))
                .setSmallIcon(R.drawable.ic_stat_logo)
                .setAutoCancel(true);

        Bitmap bitmap;
        if(Build.VERSION.SDK_INT>=16){
            bitmap = getImageBitmap(context, ticker, "ipadFullscreen");
            Notification.BigPictureStyle picNotification = new Notification.BigPictureStyle(builder).
                    setBigContentTitle(getSingleNotificationFavoriteTitle(ticker, notificationType)).
                    setSummaryText(context.getString(R.string.notification_single_body));
            picNotification.bigPicture(bitmap);
            picNotification.build();
        } else {
            bitmap = getImageBitmap(context, ticker, "ipadPreview");
        }
        // A null bitmap means the JSON lookup or the download failed inside getImageBitmap.
        if(bitmap==null){
            return buildSingleNotificationWithoutImage(ticker, notificationType);
        }
        // On API 19 the matching PendingIntent is fetched and cancelled first, so the next
        // getPendingIntent call creates a fresh one instead of updating the existing one's extras.
        if(Build.VERSION.SDK_INT == 19){
            PendingIntent cancelledPending = getPendingIntent(context, ticker);
            cancelledPending.cancel();
        }
        PendingIntent pending = getPendingIntent(context, ticker);
        builder.setContentIntent(pending)
                .setLargeIcon(getBitmapThumb(context, bitmap));
        // build() needs API 16; older releases use getNotification().
        if(Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification= builder.getNotification();
        }
        return notification;
    }

    /**
     * ONE_RETAILER, ONE_MALL and ONE_SECTOR use the favorite's own name as the title. Every other
     * type, including ONE_PRODUCT, formats the product name into the single-product title string.
     */
    private String getSingleNotificationFavoriteTitle(NotificationFavorite ticker, NotificationTypeExtractor.Type notificationType) {
        String title;
        if(notificationType==NotificationTypeExtractor.Type.ONE_RETAILER){
            title =  ticker.getPublisherName();
        } else if(notificationType==NotificationTypeExtractor.Type.ONE_MALL){
            title = ticker.getMallName();
        } else if(notificationType==NotificationTypeExtractor.Type.ONE_SECTOR){
            title = ticker.getSectorName();
        } else{
            title =  applicationContext.getString(R.string.notification_single_product_title, ticker.getProductName());
        }
        return title;
    }

    /**
     * On a metered network no image is downloaded. Any exception while building the picture
     * variant falls back to text only.
     */
    private Notification buildSingleNotification(NotificationFavorite ticker, NotificationTypeExtractor.Type notificationType) {
        Notification notification = null;

        boolean activeNetworkMetered = ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager);

        if(activeNetworkMetered){
            notification = buildSingleNotificationWithoutImage(ticker, notificationType);
        } else {
            Hipster.d("hasPictureNotificationSupport");
            try {
                notification = getPictureNotification(applicationContext, ticker, notificationType);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                notification = buildSingleNotificationWithoutImage(ticker, notificationType);
            } catch (Exception e) {
                e.printStackTrace();
                notification = buildSingleNotificationWithoutImage(ticker, notificationType);
            }
        }
        return notification;
    }

    /**
     * Text-only single notification with the same title, body, icon and tap action as the image
     * version. It is used on metered networks and whenever the image path fails.
     */
    private Notification buildSingleNotificationWithoutImage(NotificationFavorite ticker, NotificationTypeExtractor.Type notificationType){
        Notification notification = null;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext);

        if(Build.VERSION.SDK_INT == 19) {
            PendingIntent cancelledPending = getPendingIntent(applicationContext, ticker);
            cancelledPending.cancel();
        }

        builder.setContentTitle(getSingleNotificationFavoriteTitle(ticker,notificationType))
               .setContentText(applicationContext.getString(R.string.notification_single_body))
               .setSmallIcon(R.drawable.ic_stat_logo)
               .setContentIntent(getPendingIntent(applicationContext, ticker))
               .setAutoCancel(true);

        if(Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification= builder.getNotification();
        }

        return notification;
    }

    /**
     * Merges all groups into one notification: the body is the start text followed by the group
     * names joined with ", ", and the title carries the total favorite count. Example: group Alpha
     * with 11:2 and 12:0 plus group Beta with 13:4 give the start text plus "Alpha, Beta", size 3
     * and parameters "11:2,12:0,13:4,". Order follows HashMap iteration.
     */
    private Notification buildAggregatedNotification(HashMap<Pair<String, String>, HashMap<String, NotificationFavorite>> notificationMap, NotificationTypeExtractor.Type notificationType) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext);

        StringBuilder notificationBody = new StringBuilder(applicationContext.getString(R.string.notification_start_text));
        StringBuilder actionParams = new StringBuilder();
        int size = 0;

        for(Map.Entry<Pair<String, String>, HashMap<String, NotificationFavorite>> notificationMapEntry : notificationMap.entrySet()) {
            String notificationMapEntryKeyName = notificationMapEntry.getKey().first;
            notificationBody.append(notificationMapEntryKeyName).append(", ");
            HashMap<String, NotificationFavorite> notificationMapEntryValue = notificationMapEntry.getValue();
            for(NotificationFavorite notificationFavorite : notificationMapEntryValue.values()) {
                // Each favorite adds brochureId:page plus a comma, and the final comma stays in
                // the parameter string.
                actionParams
                        .append(notificationFavorite.getBrochureId())
                        .append(":")
                        .append(notificationFavorite.getProductPage())
                        .append(",");
            }
            size+=notificationMapEntryValue.size();
        }

        // Drops the ", " appended after the last group name.
        notificationBody.delete(notificationBody.length()-2,notificationBody.length());

        // MULTI_MIXED, MULTI_MALL and MULTI_SECTOR share the generic title.
        if(notificationType==NotificationTypeExtractor.Type.MULTI_RETAILER) {
            builder.setContentTitle(applicationContext.getString(R.string.notification_multi_retailer_title,size));
        } else if(notificationType==NotificationTypeExtractor.Type.MULTI_PRODUCT) {
            builder.setContentTitle(applicationContext.getString(R.string.notification_multi_product_title,size));
        } else {
            builder.setContentTitle(applicationContext.getString(R.string.notification_multi_title,size));
        }

        // Same API 19 cancel-then-recreate step as in getPictureNotification, so the intent set
        // below is a new PendingIntent.
        if(Build.VERSION.SDK_INT == 19) {
            PendingIntent cancelledPending = getDetailsIntent(applicationContext, actionParams.toString());
            cancelledPending.cancel();
        }

        builder.setContentText(notificationBody.toString())
               .setAutoCancel(true)
               .setSmallIcon(R.drawable.ic_stat_logo)
               .setContentIntent(getDetailsIntent(applicationContext, actionParams.toString()));

        return Build.VERSION.SDK_INT >= 16 ? builder.build() : builder.getNotification();
    }

    /**
     * Crops the received bitmap to at most half its width in height for big picture notifications.
     */
    private static class ScaleTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap newBitmap = null;
            try {
                newBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), Math.min(source.getWidth() / 2, source.getHeight()));
            } catch (IllegalArgumentException e) {
                Hipster.e(e,"Bitmap size %dx%d",source.getWidth(), source.getHeight());
            }
            if (newBitmap != source) {
                source.recycle();
            }
            return newBitmap;
        }

        @Override
        public String key() {
            return BIT_PICTURE;
        }
    }

}
