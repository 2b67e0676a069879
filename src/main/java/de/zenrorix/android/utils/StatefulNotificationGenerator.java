/*
 * Parses a JSON array of new-arrival entries into NotificationFavorite objects and merges them
 * into a map that lives in the singleton until clearNotification is called. It then picks a State
 * from how many distinct favorite keys of each category the map holds, and posts one notification
 * that replaces any earlier one. A single favorite gets a titled notification, with a downloaded
 * page image only on unmetered networks. Several favorites get an inbox-style list that opens a
 * list screen with all brochure:page pairs. The call path is generateFromJsonString,
 * parseJsonString, addToNotificationMap, buidNotification, getNotificationType, one of the build
 * methods, then showNotification.
 */
package de.zenrorix.android.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.net.ConnectivityManagerCompat;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Pair;

import de.zenrorix.android.BrochuresActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.models.NotificationFavorite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates push notifications in one of following scenarios:
 * 	-	for multiple retailers
 * 	-	for multiple searchStream
 * 	-	for multiple sectors
 * 	-	for multiple malls
 * 	-	for multiple different types (retailers, searchStream, etc)
 * 	-	for single retailer
 * 	-	for single searchStream
 * 	-	for single sector
 * 	-	for single mall
 */

public class StatefulNotificationGenerator {
    private static final String TAG = StatefulNotificationGenerator.class.getSimpleName();
    /**
     * Created lazily by getInstance; the context given on that first call is the one kept for the
     * life of the process.
     */
    private static StatefulNotificationGenerator instance = null;
    /**
     * JSON keys that parseJsonString reads from each array element.
     */
    public static final String
            BROCHURE_ID = "brochure_id",
            PRODUCT_PAGE = "product_page",
            PRODUCT_NAME = "product_name",
            PUBLISHER_NAME = "publisher_name",
            SECTOR_NAME = "sector_name",
            MALL_NAME = "mall_name";
    /**
     * Used for resources, system services and intents by every builder method; it comes from the
     * first getInstance call.
     */
    private Context mContext;
    /**
     * Outer key is (display name, category tag "RETAILER", "SEARCH", "SECTOR" or "MALL"). Inner
     * key is "brochureId:page", e.g. brochure 42 page 3 gives "42:3", so a repeated page for the
     * same favorite replaces the earlier entry instead of adding one.
     */
    private HashMap<Pair<String, String>, HashMap<String, NotificationFavorite>> mNotificationMap;

    private StatefulNotificationGenerator(Context context) {
        mContext = context;
        mNotificationMap = new HashMap<>();
    }

    /**
     * Chosen by getNotificationType; ONE_ states go to buildSingleNotification, MULTI_ states to
     * buildAggregatedNotification, and CLEAR produces no notification.
     */
    private enum State {
        CLEAR, // nothing left to notify
        ONE_PRODUCT, // single product with one or more pages to notify
        MULTI_PRODUCT, // more than 1 product to notify with one or more pages each
        ONE_RETAILER, // one retailer favorite with one or more pages to notify
        MULTI_RETAILER, // more than one retailer favorite with one or more page each
        ONE_SECTOR, // single sector favorite with one or more pages to notify
        MULTI_SECTOR, // more than 1 sector favorite with one or more page each
        ONE_MALL, // single mall favorite with one or more pages to notify
        MULTI_MALL, // more than 1 mall favorite with one or more page each
        MULTI_MIXED // multiple notifications with possible a mixture of retailer/searchStream and one or more pages each
    }

    /**
     * Contexts passed on any call after the first are ignored.
     */
    public static StatefulNotificationGenerator getInstance(Context context) {
        if (StatefulNotificationGenerator.instance == null) {
            StatefulNotificationGenerator.instance = new StatefulNotificationGenerator(context);
        }
        return StatefulNotificationGenerator.instance;
    }

    /**
     * Assigns a new map rather than emptying the old one, so a map obtained earlier through
     * getNotificationMap keeps its old entries. The next generate call then counts from empty.
     */
    public void clearNotification() {
        mNotificationMap = new HashMap<>();
    }


    /**
     * Entries are merged with everything accumulated since the last clear, so the shown
     * notification covers all of them. Input that is empty or fails to parse yields an empty list,
     * and nothing is added or shown.
     */
    public void generateFromJsonString(String jsonNotifications) {
        List<NotificationFavorite> notificationFavoriteList =  parseJsonString(jsonNotifications);

        if (notificationFavoriteList.size() > 0) {
            addToNotificationMap(notificationFavoriteList);

            // Null when the state is CLEAR, so nothing is posted.
            Notification notification = buidNotification();
            if (notification != null) {
                showNotification(notification);
            }
        }
    }

    /**
     * Reads the "imageUrls" object from the page-details JSON and takes the URL under the format
     * key, or "" when that key is absent. A missing "imageUrls" object throws JSONException. The
     * URL is stored on the ticker so that getPendingIntent, called afterwards, hands it to the
     * viewer.
     */
    private byte[] getImageBytes(Context context, NotificationFavorite ticker, String format) throws HttpException, JSONException {
        String url = getUrl(context, ticker);

        JSONObject jsonResponse = WebHelper.getHttpJson(url);
        JSONObject imageUrls = jsonResponse.getJSONObject("imageUrls");
        String src = imageUrls.optString(format);
        byte[] bytes = ImageCacheManager.getByteArray(ImageCacheManager.getCacheDir(context, "thumbs"), src);
        ticker.setPreviewUrl(src);

        return bytes;
    }

    /**
     * Page 0 or below falls back to page 1, e.g. page 0 gives "1" and page 5 gives "5". Both
     * values fill the "pageDetails" URL template.
     */
    private String getUrl(Context context, NotificationFavorite ticker) throws HttpException {
        int page = 1;
        if (ticker.getProductPage() > 0) {
            page = ticker.getProductPage();
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("brochureId", String.valueOf(ticker.getBrochureId()));
        map.put("page", String.valueOf(page));
        return BasicConfig.getInstance(context).getTemplateUrlForKey("pageDetails", map, false);
    }

    /**
     * Builds the viewer intent for one brochure page together with its parent back stack. With
     * request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent has its extras
     * replaced by the newest ones.
     */
    private PendingIntent getPendingIntent(Context context, NotificationFavorite ticker) {
        Intent viewerIntent = BrochureHelper.initViewer(ticker.getBrochureId(), "SingleNotification")
                .setPage(ticker.getProductPage())
                .setPreviewUrl(ticker.getPreviewUrl())
                .getIntent(context);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(viewerIntent);
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * "param" carries every brochure:page pair joined by commas with a trailing comma, e.g.
     * "42:3,42:4,". The list screen is opened in "MultiNotification" mode.
     */
    private PendingIntent getDetailsIntent(final Context context, String brochurePagesQueryString) {
        Intent detailsIntent = new Intent(context, BrochuresActivity.class);
        detailsIntent.putExtra("param", brochurePagesQueryString);
        detailsIntent.putExtra("pageType", "MultiNotification");

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(detailsIntent);
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Scales the image to the system large-icon width while keeping its aspect ratio, then crops
     * from the top to the icon height. Example: a 64x64 icon and a 400x600 image give factor 6.25
     * and height 96, which is cropped to 64x64. A scaled height below the icon height is returned
     * uncropped. Undecodable bytes make decodeByteArray return null and the next line throw
     * NullPointerException, which buildSingleNotification catches.
     */
    private Bitmap getBitmapThumb(Context context, byte[] imageBytes) {
        Resources res = context.getResources();
        int height = (int) res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        int width = (int) res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        Bitmap preparedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        int prelimHeight = (int) (preparedBitmap.getHeight() / ((float) preparedBitmap.getWidth() / width));
        preparedBitmap = Bitmap.createScaledBitmap(preparedBitmap, width, prelimHeight, true);

        if (height > preparedBitmap.getHeight()) {
            return preparedBitmap;
        }
        return Bitmap.createBitmap(preparedBitmap, 0, 0, width, height);
    }

    /**
     * Decodes only the top band of the image, full width by half that width, e.g. 800 wide gives
     * an 800x400 region. On an IOException or NullPointerException the result stays null, and the
     * caller then leaves out the big picture.
     */
    private Bitmap getLargeBitmap(byte[] imageBytes) {
        Bitmap bigBitmap = null;
        BitmapRegionDecoder decoder;
        try {
            decoder = BitmapRegionDecoder.newInstance(imageBytes, 0, imageBytes.length, false);
            int width = decoder.getWidth();
            Rect boundsRect = new Rect(0, 0, width, width / 2);
            bigBitmap = decoder.decodeRegion(boundsRect, null);
        } catch (NullPointerException |IOException e) {
        }

        return bigBitmap;
    }

    /**
     * Does work for singles only
     */
    @SuppressLint("NewApi")
    private Notification getPictureNotification(Context context, NotificationFavorite ticker, State type) throws IOException, JSONException, HttpException {
        // Uses the platform builder rather than NotificationCompat because the platform
        // BigPictureStyle is attached to it.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(getSingleNotificationFavoriteTitle(ticker, type))
                .setContentText(context.getString(R.string.notification_single_body))
                .setSmallIcon(R.drawable.ic_stat_logo)
                .setAutoCancel(true);

        byte[] imageBytes;
        // API 16 and up fetch the full-screen format for the expanded picture; older versions
        // fetch only the preview format, which is used for the large icon.
        if (Build.VERSION.SDK_INT >= 16) {
            imageBytes = getImageBytes(context, ticker, "ipadFullscreen");
            // Passing the builder attaches the style to it. bigLargeIcon(null) keeps the thumbnail
            // out of the expanded view.
            Notification.BigPictureStyle picNotification = new Notification.BigPictureStyle(builder)
                    .setBigContentTitle(getSingleNotificationFavoriteTitle(ticker, type))
                    .bigLargeIcon((Bitmap) null)
                    .setSummaryText(context.getString(R.string.notification_single_body));
            Bitmap bigBitmap = getLargeBitmap(imageBytes);
            if (bigBitmap != null) {
                picNotification.bigPicture(bigBitmap);
            }
            picNotification.build();
        } else {
            imageBytes = getImageBytes(context, ticker, "ipadPreview");
        }

        // Must come after getImageBytes, which sets the preview URL that this intent carries.
        PendingIntent intent = getPendingIntent(context, ticker);
        builder.setContentIntent(intent)
                .setLargeIcon(getBitmapThumb(context, imageBytes));

        // build() exists from API 16; older versions use getNotification().
        if (Build.VERSION.SDK_INT >= 16) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }

    /**
     * ONE_PRODUCT, and any state not checked here, gets the formatted product title.
     */
    private String getSingleNotificationFavoriteTitle(NotificationFavorite ticker, State type) {
        if (type == State.ONE_RETAILER) {
            return ticker.getPublisherName();
        } else if (type == State.ONE_MALL) {
            return ticker.getMallName();
        } else if (type == State.ONE_SECTOR) {
            return ticker.getSectorName();
        }
        return mContext.getString(R.string.notification_single_product_title, ticker.getProductName());
    }

    /**
     * Missing ids and pages become 0 through optInt, and missing names become "". Malformed JSON
     * is logged, and the entries parsed before the failure are still returned, e.g. if element 3
     * is not an object, elements 0 to 2 remain.
     */
    private List<NotificationFavorite> parseJsonString(String jsonNewArrivals) {
        List<NotificationFavorite> notificationFavoriteList = new ArrayList<>();

        try {
            JSONArray jsonNewArrivalsArray = new JSONArray(jsonNewArrivals);

            for (int i = 0; i < jsonNewArrivalsArray.length(); i++) {
                JSONObject jsonNewArrivalsObject = jsonNewArrivalsArray.getJSONObject(i);

                NotificationFavorite ticker = new NotificationFavorite(
                        jsonNewArrivalsObject.optInt(BROCHURE_ID),
                        jsonNewArrivalsObject.optInt(PRODUCT_PAGE)
                );
                ticker.setPublisherName(jsonNewArrivalsObject.optString(PUBLISHER_NAME, ""));
                ticker.setProductName(jsonNewArrivalsObject.optString(PRODUCT_NAME, ""));
                ticker.setSectorName(jsonNewArrivalsObject.optString(SECTOR_NAME, ""));
                ticker.setMallName(jsonNewArrivalsObject.optString(MALL_NAME, ""));
                notificationFavoriteList.add(ticker);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return notificationFavoriteList;
    }

    /**
     * Categories are tested in the order retailer, search, sector, mall, and the first match wins.
     * An entry matching none gets no key and is dropped. Favorites with the same name and category
     * share one bucket.
     */
    private void addToNotificationMap(List<NotificationFavorite> notificationFavoriteList) {
        for (NotificationFavorite notificationFavorite : notificationFavoriteList) {
            Pair<String, String> notificationMapKey = null;
            // retailer favorite
            if (notificationFavorite.isRetailerFavorite()) {
                notificationMapKey = Pair.create(notificationFavorite.getPublisherName(), "RETAILER");
            }
            // searchStream favorite
            else if (notificationFavorite.isProductFavorite()) {
                notificationMapKey = Pair.create(notificationFavorite.getProductName(), "SEARCH");
            }
            // sector favorite
            else if (notificationFavorite.isSectorFavorite()) {
                notificationMapKey = Pair.create(notificationFavorite.getSectorName(), "SECTOR");
            }
            // mall favorite
            else if (notificationFavorite.isMallFavorite()) {
                notificationMapKey = Pair.create(notificationFavorite.getMallName(), "MALL");
            }

            if (notificationMapKey != null) {
                HashMap<String, NotificationFavorite> notificationMapValue = mNotificationMap.get(notificationMapKey);

                if (notificationMapValue == null) {
                    notificationMapValue = new HashMap<>();
                }

                // The key combines brochure id and page, so the same page of one brochure is
                // stored only once per bucket.
                String notificationMapValueKey = notificationFavorite.getBrochureId() + ":" + notificationFavorite.getProductPage();
                notificationMapValue.put(notificationMapValueKey, notificationFavorite);
                // Needed for a newly created bucket; for an existing bucket it stores the same
                // reference again.
                mNotificationMap.put(notificationMapKey, notificationMapValue);
            }
        }
    }


    /**
     * Counts distinct keys per category, not pages. Example: two pages under ("Shoes", "SEARCH")
     * count as one SEARCH key, which gives ONE_PRODUCT. Keys from a single category give its ONE_
     * or MULTI_ state, no keys give CLEAR, and keys from two or more categories give MULTI_MIXED.
     */
    private State getNotificationType() {
        int retailerNotification = 0;
        int productNotification = 0;
        int sectorNotification = 0;
        int mallNotification = 0;


        String favoriteType;
        for (Pair<String, String> notificationMapKey : mNotificationMap.keySet()) {
            favoriteType =  notificationMapKey.second;

            if (favoriteType.equals("RETAILER")) {
                retailerNotification += 1;
            } else if (favoriteType.equals("SEARCH")) {
                productNotification += 1;
            } else if (favoriteType.equals("SECTOR")) {
                sectorNotification += 1;
            } else if (favoriteType.equals("MALL")) {
                mallNotification +=1;
            }
        }


        // Each of the eight category branches requires the other three counts to be zero, so at
        // most one of them can match.
        if (retailerNotification == 1 && noNotificationsOfOtherTypeWereGenerated(productNotification, sectorNotification, mallNotification)) {
            return State.ONE_RETAILER;
        } else if (retailerNotification > 1 && noNotificationsOfOtherTypeWereGenerated(productNotification, sectorNotification, mallNotification)) {
            return State.MULTI_RETAILER;

        } else if (productNotification == 1 && noNotificationsOfOtherTypeWereGenerated(retailerNotification, sectorNotification, mallNotification)) {
            return State.ONE_PRODUCT;
        } else if (productNotification > 1 && noNotificationsOfOtherTypeWereGenerated(retailerNotification, sectorNotification, mallNotification)) {
            return State.MULTI_PRODUCT;

        } else if (sectorNotification == 1 && noNotificationsOfOtherTypeWereGenerated(productNotification, retailerNotification, mallNotification)) {
            return State.ONE_SECTOR;
        } else if (sectorNotification > 1 && noNotificationsOfOtherTypeWereGenerated(productNotification, retailerNotification, mallNotification)) {
            return State.MULTI_SECTOR;

        } else if (mallNotification == 1 && noNotificationsOfOtherTypeWereGenerated(productNotification, retailerNotification, sectorNotification)) {
            return State.ONE_MALL;
        } else if (mallNotification > 1 && noNotificationsOfOtherTypeWereGenerated(productNotification, retailerNotification, sectorNotification)) {
            return State.MULTI_MALL;

        } else if (didNoNotificationWereGenerated(retailerNotification, productNotification, sectorNotification, mallNotification)) {
            return State.CLEAR;
        } else {
            return State.MULTI_MIXED;
        }
    }

    /**
     * True only when all three counts are zero.
     */
    private boolean noNotificationsOfOtherTypeWereGenerated(int firstOtherNotification, int secondOtherNotification, int thirdOtherNotification) {
        return firstOtherNotification + secondOtherNotification + thirdOtherNotification == 0;
    }

    private boolean didNoNotificationWereGenerated(int retailerNotification, int productNotification, int sectorNotification, int mallNotification) {
        // True only when the map held no keys of any category.
        return retailerNotification + productNotification + sectorNotification + mallNotification == 0;
    }

    @Nullable
    private Notification buidNotification() {
        Notification notification = null;
        State notificationType = getNotificationType();

        switch (notificationType) {
            case MULTI_MIXED:
            case MULTI_RETAILER:
            case MULTI_PRODUCT:
            case MULTI_MALL:
            case MULTI_SECTOR:
                notification = buildAggregatedNotification(notificationType);
                break;

            case ONE_RETAILER:
            case ONE_PRODUCT:
            case ONE_SECTOR:
            case ONE_MALL:
                // In a ONE_ state the map holds exactly one key, and its bucket is non-empty
                // because buckets are created only when an entry is put. When the bucket has
                // several pages, the one shown depends on HashMap iteration order.
                NotificationFavorite notificationFavorite = mNotificationMap.values().iterator().next().values().iterator().next();
                notification = buildSingleNotification(notificationFavorite, notificationType);
                break;
            case CLEAR:
            default:
                break;
        }

        return notification;
    }

    @Nullable
    private Notification buildSingleNotification(NotificationFavorite ticker, State type) {
        // When the active network is metered, no image is downloaded.
        boolean meteredNetwork = ConnectivityManagerCompat.isActiveNetworkMetered((ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        Notification notification = null;

        // Images are only downloaded on unmetered networks. On IO, JSON, number, HTTP or null
        // pointer errors the text-only notification is shown instead.
        if (!meteredNetwork) {
            // on non-metered networks
            try {
                notification = getPictureNotification(mContext, ticker, type);
            } catch (IOException | JSONException | NumberFormatException e) {
                notification = buildSingleNotificationWithoutImage(ticker, type);
            } catch (HttpException e) {
                notification = buildSingleNotificationWithoutImage(ticker, type);
            } catch (NullPointerException e) {
                notification = buildSingleNotificationWithoutImage(ticker, type);
            }
        } else {
            notification = buildSingleNotificationWithoutImage(ticker, type);
        }

        return notification;
    }

    /**
     * Text-only variant using NotificationCompat; it has the same title, body and tap target as
     * the picture version.
     */
    private Notification buildSingleNotificationWithoutImage(NotificationFavorite ticker, State type) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(getSingleNotificationFavoriteTitle(ticker, type))
                .setContentText(mContext.getString(R.string.notification_single_body))
                .setSmallIcon(R.drawable.ic_stat_logo)
                .setContentIntent(getPendingIntent(mContext, ticker))
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 16) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }

    /**
     * The fixed id 1 makes each post replace the previous notification instead of adding another.
     */
    private void showNotification(Notification result) {
        NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, result);
    }

    /**
     * Adds one inbox line per map key. Each line is the styled name; for SEARCH keys it continues
     * with an item string and the distinct publisher names. The collapsed text is all names joined
     * by ", ". favoriteCount counts pages, not keys: a SEARCH key with pages from publishers A, A
     * and B adds the line name + item string + "A, B" and adds 3 to the count.
     */
    private Notification buildAggregatedNotification(State type) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(builder);
        StringBuilder collapsedNotificationBody = new StringBuilder();
        StringBuilder brochurePagesQueryString = new StringBuilder();
        int favoriteCount = 0;

        for (final Map.Entry<Pair<String, String>, HashMap<String, NotificationFavorite>> notificationMapEntry : mNotificationMap.entrySet()) {

            SpannableStringBuilder expandedNotificationItemBody = new SpannableStringBuilder();

            String notificationMapEntryKeyName = notificationMapEntry.getKey().first;
            String notificationMapEntryKeyType = notificationMapEntry.getKey().second;
            expandedNotificationItemBody.append(notificationMapEntryKeyName);
            // Applies the notifictionText style to the name range only.
            expandedNotificationItemBody.setSpan(new TextAppearanceSpan(mContext, R.style.notifictionText), 0, expandedNotificationItemBody.length(), 0);

            // appending only the names to the collapsed body
            collapsedNotificationBody.append(notificationMapEntryKeyName).append(", ");

            // collecting brochureId and page for the Intent
            HashMap<String, NotificationFavorite> notificationMapEntryValue = notificationMapEntry.getValue();

            for (NotificationFavorite notificationFavorite : notificationMapEntryValue.values()) {
                brochurePagesQueryString.append(notificationFavorite.getBrochureId()).append(":")
                        .append(notificationFavorite.getProductPage()).append(",");
            }

            if (notificationMapEntryKeyType.equals("SEARCH")) {

                expandedNotificationItemBody.append(mContext.getString(R.string.multiple_new_message_notification_item));

                // avoiding duplicate retailer names in the notification item
                ArrayList<String> distinctPublisherNames = new ArrayList<>();

                for (NotificationFavorite notificationFavorite : notificationMapEntryValue.values()) {
                    if (!distinctPublisherNames.contains((notificationFavorite.getPublisherName()))) {
                        distinctPublisherNames.add(notificationFavorite.getPublisherName());
                        expandedNotificationItemBody.append(notificationFavorite.getPublisherName());
                        expandedNotificationItemBody.append(", ");
                    }
                }
                // Removes the trailing ", ". The bucket is never empty, so at least one name and
                // separator were appended.
                expandedNotificationItemBody.delete(expandedNotificationItemBody.length() - 2, expandedNotificationItemBody.length());
            }

            inboxStyle.addLine(expandedNotificationItemBody);

            favoriteCount += notificationMapEntryValue.size();
        }

        // Removes the last ", ". MULTI states always have at least one key, so there is a
        // separator to trim.
        collapsedNotificationBody.delete(collapsedNotificationBody.length() - 2, collapsedNotificationBody.length());

        // MULTI_SECTOR, MULTI_MALL and MULTI_MIXED share the generic title, which is filled with
        // the page count.
        if (type == State.MULTI_RETAILER) {
            builder.setContentTitle(mContext.getString(R.string.notification_multi_retailer_title, favoriteCount));
        }
        else if (type == State.MULTI_PRODUCT) {
            builder.setContentTitle(mContext.getString(R.string.notification_multi_product_title, favoriteCount));
        } else {
            builder.setContentTitle(mContext.getString(R.string.notification_multi_title, favoriteCount));
        }

        builder.setContentText(collapsedNotificationBody.toString())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_logo)
                .setContentIntent(getDetailsIntent(mContext, brochurePagesQueryString.toString()));

        if (Build.VERSION.SDK_INT >= 16) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }

    /**
     * Returns the live map itself, so changes by the caller affect later notifications until
     * clearNotification replaces it.
     */
    public HashMap<Pair<String, String>, HashMap<String, NotificationFavorite>> getNotificationMap() {
        return mNotificationMap;
    }
}
