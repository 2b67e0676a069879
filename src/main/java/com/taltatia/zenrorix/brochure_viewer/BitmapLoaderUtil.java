/*
 * Loads one or two page bitmaps through Picasso as RxJava Observables and tags the result with the
 * image size it was requested for. A single URL yields a pair whose second bitmap is null. Two
 * URLs are downloaded and zipped into one pair. Every download is deferred, so nothing is fetched
 * until a subscriber subscribes.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;

public class BitmapLoaderUtil {

    private final Picasso picasso;

    static class LoadedBitmaps {
        final int imageSize;
        final Pair<Bitmap, Bitmap> bitmapPair;

        LoadedBitmaps(@PageFragment.ImageSize int imageSize, Pair<Bitmap, Bitmap> bitmapPair) {
            this.imageSize = imageSize;
            this.bitmapPair = bitmapPair;
        }

    }

    @Inject
    BitmapLoaderUtil(Picasso picasso) {
        this.picasso = picasso;
    }

    private Observable<Bitmap> downloadBitmap(final String imageUrl) {
        // An empty or null URL emits a null bitmap rather than an error, so the pair can still be
        // built.
        if (TextUtils.isEmpty(imageUrl)) {
            return Observable.just(null);
        } else {
            // defer runs Picasso's blocking get() on the subscribing thread at subscribe time, not
            // when the Observable is built.
            return Observable.defer(() -> {
                try {
                    return Observable.just(picasso.load(imageUrl).get());
                } catch (IOException e) {
                    // An IOException becomes an onError signal instead of escaping the lambda.
                    return Observable.error(e);
                }
            });
        }
    }

    private Observable<Pair<Bitmap, Bitmap>> downloadBitmapPair(String imageUrl, String lowerLeftImageUrl) {
        // With lowerLeft "" the result is Pair(top, null). With both URLs set, zipWith waits for
        // both bitmaps, and an error in either download fails the whole pair.
        return lowerLeftImageUrl == null || lowerLeftImageUrl.isEmpty() ?
                downloadBitmap(imageUrl).flatMap(bitmap -> Observable.just(new Pair<>(bitmap, null))) :
                downloadBitmap(imageUrl).zipWith(downloadBitmap(lowerLeftImageUrl), (topBitmap, bottomBitmap) ->
                        Pair.create(topBitmap, bottomBitmap));
    }

    Observable<LoadedBitmaps> downloadBitmapsForState(@PageFragment.ImageSize int size, String imageUrl, String lowerLeftImageUrl) {
        return downloadBitmapPair(imageUrl, lowerLeftImageUrl)
                .map(bitmaps -> new LoadedBitmaps(size, bitmaps));
    }
}
