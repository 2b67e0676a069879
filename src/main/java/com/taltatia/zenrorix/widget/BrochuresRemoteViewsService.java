/*
 * Feeds the brochure home-screen widgets. The system binds the service with the intent built in
 * AppWidgetConfigureActivity, and onGetViewFactory returns a BrochureStackFactory for the option
 * code found in that intent or, failing that, in WidgetPreferences. The factory's onDataSetChanged
 * fetches the brochure list for its code, either from a remote endpoint or from the favorites
 * reloader. getViewAt turns each brochure into a row with title, validity text, a resized preview
 * image and a fill-in intent carrying the brochure id. As a LocationListener, the service geocodes
 * each location update into the shared LocationHelper and asks every widget to reload its data.
 */
package com.taltatia.zenrorix.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResult;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BrochuresRemoteViewsService extends RemoteViewsService implements LocationListener {

    /**
     * Value sent as the view parameter of the remote brochure list request.
     */
    public static final String API_PARAM_VALUE_WIDGET = "widget";
    /**
     * Returned by the transformation's key(), which Picasso combines with the image address to
     * cache transformed bitmaps, so it has to change if the transformation's output ever changes.
     */
    public static final String KEY_WIDGET_TRANSFORMATION = "widget";

    @Inject
    BrochuresManager brochuresManager;
    
    @Inject
    Picasso picasso;

    @Inject
    LocationHelper locationHelper;

    @Inject
    UrlBuilderFactory urlBuilderFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here so that the four fields are set before any factory is built;
        // factories read them through the outer instance.
        AppDependencyInjection.getComponent(getApplicationContext()).inject(this);
    }

    /**
     * get the factory to load brochure data
     * @param intent for the widget containing the type of data to load
     * @return a stackfactory instance
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // If the id is missing it becomes INVALID_APPWIDGET_ID, and the stored lookup below then
        // uses that value as its key.
        final int mAppWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // -1 marks a missing extra, since the valid codes are 0 to 3; the code stored for this
        // widget id is then read, and a widget with nothing stored gets OPTION_POPULAR.
        int config = intent.getIntExtra("de.zenrorix.android.widget.EXTRA_CONFIG", -1);
        if (config == -1) {
            final SharedPreferences prefs = getSharedPreferences(AppWidgetConfigureActivity.WIDGET_PREFERENCES, MODE_PRIVATE);
            config = prefs.getInt(String.valueOf(mAppWidgetId), AppWidgetConfigureActivity.OPTION_POPULAR);
        }

        return new BrochureStackFactory(config);
    }

    /**
     * @param location updates the location of the user
     */
    @Override
    public void onLocationChanged(Location location) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // Collects the ids of all widgets of BrochuresWidgetProvider, so that one location change
        // refreshes them all.
        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), BrochuresWidgetProvider.class));

        Geocoder geocoder = new Geocoder(getApplicationContext());

        try {
            // The Geocoder lookup is asked for one match and can throw IOException; with no match
            // or a failure, the stored location stays as it was and no refresh happens.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                locationHelper.setUserLocation(addresses.get(0));
                // Makes the system call onDataSetChanged on the factories of these widgets, which
                // refetch their lists now that the location has changed.
                widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widgetColectionRoot);
            }

        } catch (IOException e) {
            // do nothing here
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // ignore
    }

    @Override
    public void onProviderEnabled(String s) {
        // ignore
    }

    @Override
    public void onProviderDisabled(String s) {
        // ignore
    }

    /**
     * Provider for binding brochure data to the collection widget
     */
    public class BrochureStackFactory implements RemoteViewsFactory {

        /**
         * Starts empty so getCount and getViewAt work before the first load; onDataSetChanged
         * replaces the whole reference rather than changing the list in place.
         */
        private List<Brochure> collectionData = Collections.emptyList();
        private final float widgetItemWidth;
        private final float widgetItemHeight;
        private final int widgetConfig;
        private final ValidityFormatter validityFormatter;

        public BrochureStackFactory(int config) {
            widgetConfig = config;
            validityFormatter = new DaysValidityFormatter(getApplicationContext());
            // Item size in pixels, read from resources; the transformation in getViewAt scales
            // images to this width and crops them to this height.
            widgetItemWidth = getResources().getDimension(R.dimen.widgetItemWidth);
            widgetItemHeight = getResources().getDimension(R.dimen.widgetItemHeight);
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            try {
                // get all the new brochures based on the current configuration
                collectionData = getBrochures(widgetConfig);

            } catch (IOException ex) {
                Hipster.e(ex, "Could not update brochures widget").send();
            }
        }

        @Override
        public void onDestroy() {
            // Stops location updates to the outer service when the factory is destroyed; the null
            // check covers a device without a location service.
            LocationManager locMng = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);
            if (locMng != null) locMng.removeUpdates(BrochuresRemoteViewsService.this);
        }

        @Override
        public int getCount() {
            return collectionData.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // We construct a remote views item based on our widget item xml file, and set the
            // text based on the position.
            RemoteViews rv = new RemoteViews(getApplicationContext().getPackageName(),
                    R.layout.widget_stacked_item);

            // Reads the field once, so a list swapped in by onDataSetChanged during this call
            // cannot change the size between the bounds check and get().
            List<Brochure> collectionDataCopy = collectionData;

            // An empty list or an out-of-range position returns the bare layout, with no text,
            // image or click handling.
            if (!collectionDataCopy.isEmpty() && position < collectionDataCopy.size()) {

                Brochure brochure = collectionDataCopy.get(position);

                rv.setTextViewText(R.id.widgetItemBrochTitle, brochure.getRetailerName());
                final String validityText = brochure.getValidityText(validityFormatter);
                rv.setTextViewText(R.id.widgetItemBrochSubtitle, validityText);

                Bitmap bitmap = null;
                try {
                    // get() loads synchronously; Picasso throws if get() runs on the main thread,
                    // so this depends on the widget host calling getViewAt off that thread.
                    bitmap = picasso.load(brochure.getBrochureWidgetPreviewImage())
                            .transform(new Transformation() {
                                @Override
                                public Bitmap transform(Bitmap source) {
                                    // Scales by width, keeping the aspect ratio, then crops from
                                    // the top to at most widgetItemHeight. For example, a 400×600
                                    // source with a width of 200 and a height of 150 scales by 0.5
                                    // to 200×300 and is cropped to 200×150.
                                    float aspectRatio = widgetItemWidth / source.getWidth();
                                    Bitmap result = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * aspectRatio), (int) (source.getHeight() * aspectRatio), false);
                                    result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), (int) Math.min(widgetItemHeight, result.getHeight()), null, false);
                                    // When the transformation returns a new bitmap, Picasso expects
                                    // the source to be recycled here.
                                    if (result != source) {
                                        source.recycle();
                                    }
                                    return result;
                                }

                                @Override
                                public String key() {
                                    return KEY_WIDGET_TRANSFORMATION;
                                }
                            }).get();
                } catch (IOException e) {
                    Hipster.e(e, "Failed to load and transform RemoteView.");
                }
                
                if (bitmap != null) {
                    rv.setImageViewBitmap(R.id.widgetItemBrochImage, bitmap);
                }else{
                   return null;
                }

                // Next, we set a fill-intent which will be used to fill-in the pending intent template
                // which is set on the collection view.
                final Bundle extras = new Bundle();
                // This id reaches BrochuresWidgetProvider through the ACTION_SELECT template set
                // in AppWidgetConfigureActivity.
                extras.putLong("id", brochure.getId());
                final Intent fillInIntent = new Intent();
                fillInIntent.putExtras(extras);
                rv.setOnClickFillInIntent(R.id.widgetItemRoot, fillInIntent);
            }

            // Return the remote views object.
            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // You can create a custom loading view (for instance when getViewAt() is slow.) If you
            // return null here, you will get the default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Every item uses the single widget_stacked_item layout.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            List<Brochure> collectionDataCopy = collectionData;
            // Ids come from the brochures, which is what hasStableIds relies on; positions outside
            // the list and null entries get 0.
            return (position < collectionDataCopy.size() && collectionDataCopy
                    .get(position) != null) ? collectionDataCopy.get(position).getId() : 0;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        private List<Brochure> getBrochures(int config) throws IOException {
            String config_string = null;

            // The codes match AppWidgetConfigureActivity's options; an unknown code uses the
            // popular list, as OPTION_POPULAR does.
            switch (config) {
                case AppWidgetConfigureActivity.OPTION_NEW:
                    config_string = "brochuresListNewV2";
                    break;
                case AppWidgetConfigureActivity.OPTION_NEAR:
                    config_string = "brochuresListNearV2";
                    break;
                case AppWidgetConfigureActivity.OPTION_POPULAR:
                    config_string = "brochuresListPopularV2";
                    break;
                case AppWidgetConfigureActivity.OPTION_FAVORITES:
                    // Favorites come from FavoriteService instead of a remote list request, and
                    // are then unwrapped into plain brochures.
                    FavoriteService.FavoriteReloader reloader = new FavoriteService.FavoriteReloader(getApplicationContext(), false);
                    return convertFavoriteResults(reloader.reloadFavorites(false));
                default:
                    config_string = "brochuresListPopularV2";
                    break;
            }

            List<Brochure> brochures;
            try {
                // The request adds location, distance, sector filter, the widget view value and a
                // limit of 200 to the endpoint named by the config string.
                UrlBuilder builder = urlBuilderFactory.createBuilder(config_string);
                builder
                        .location()
                        .distance()
                        .sectorFilter()
                        .view(API_PARAM_VALUE_WIDGET)
                        .limit(200);
                brochures = brochuresManager.createFromRemote(builder.buildUrl());

            } catch (Exception e) {
                // Any failure while building the request or fetching the list yields an empty
                // list, which the widget shows as no items.
                brochures = Collections.emptyList();
            }

            return brochures;
        }

        private List<Brochure> convertFavoriteResults(List<FavoriteBrochureResult> results){
            // Keeps the order of the results, with one entry per result.
            List<Brochure> outputList = new ArrayList<>(results.size());
            for (FavoriteBrochureResult favoriteResult : results){
                outputList.add(favoriteResult.getBrochure());
            }

            return outputList;
        }
    }
}
