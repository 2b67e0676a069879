/*
 * Turns a city name into a UserLocation by querying the app's location search content provider and
 * reading the first suggestion row. Both queryCity variants wrap the work in a deferred
 * Observable, so nothing is queried until someone subscribes. Each subscription runs the work
 * again on the IO scheduler with a five-second timeout. A missing city or unparsable coordinates
 * reach the subscriber as onError.
 */
package com.taltatia.zenrorix.deeplinks;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.search.SearchProvider;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DeeplinkGeocodeObservableGenerator {

    private Context context;

    public DeeplinkGeocodeObservableGenerator(Context context) {
        // The generator passes itself to the app component for injection before keeping the
        // context used for the content resolver.
        AppDependencyInjection.getComponent(context).inject(DeeplinkGeocodeObservableGenerator.this);
        this.context = context;
    }

    /**
     * Queries the location search provider for a city name.
     */
    public Observable<UserLocation> queryCity(String location_str) {
        // If the query takes longer than five seconds, the subscriber gets a TimeoutException
        // instead of a location.
        return fetchLocationObservable(location_str).timeout(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    /**
     * Parses a cursor the caller already has instead of querying the provider; the same timeout
     * and scheduler apply.
     */
    Observable<UserLocation> queryCity(Cursor cursor, String location_str) {
        return fetchLocationObservable(cursor, location_str).timeout(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    private Observable<UserLocation> fetchLocationObservable(Cursor cursor, String location_str) {
        return Observable.defer(() -> {
            Observable<UserLocation> locationObservable;
            try {
                locationObservable = Observable.just(parseCursor(cursor, location_str));
            } catch (IllegalArgumentException e) {
                locationObservable = Observable.error(e);
            }
            return locationObservable;
        });
    }

    private Observable<UserLocation> fetchLocationObservable(String location_str) {
        return Observable.defer(() -> {
            Cursor citySearchCursor = getSearchCursor(location_str);
            Observable<UserLocation> locationObservable;
            try {
                locationObservable = Observable.just(parseCursor(citySearchCursor, location_str));
            } catch (IllegalArgumentException e) {
                locationObservable = Observable.error(e);
            }
            return locationObservable;
        });
    }

    private Cursor getSearchCursor(String location_str) {
        Uri query = Uri.parse(SearchProvider.getBaseContentUri(context) + "/location_search/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        // The city name goes in as the only selection argument; projection, selection and sort
        // order are left null.
        return context.getContentResolver().query(query, null, null, new String[]{location_str}, null);
    }

    private UserLocation parseCursor(Cursor cursor, String location_str) throws IllegalArgumentException {
        // A null or empty cursor is logged and reported as IllegalArgumentException.
        if (cursor == null || cursor.getCount() <= 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Location not found for: " + location_str);
            Hipster.e(illegalArgumentException).send();
            throw illegalArgumentException;
        }
        cursor.moveToFirst();
        final String cityName = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA));
        final String locationCoordinate = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA));
        // Coordinates are stored as "lat&lng"; for example "48.1&11.6" gives latitude 48.1 and
        // longitude 11.6.
        final String[] temp = locationCoordinate.split("&");
        double latitude = 0;
        double longitude = 0;

        // Any other shape, such as a value with no "&", leaves both coordinates at 0 while the
        // city name is kept.
        if (temp.length == 2) {
            try {
                latitude = Double.parseDouble(temp[0]);
                longitude = Double.parseDouble(temp[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw e;
            }
        }

        cursor.close();
        return new UserLocation(latitude, longitude, cityName);
    }

}
