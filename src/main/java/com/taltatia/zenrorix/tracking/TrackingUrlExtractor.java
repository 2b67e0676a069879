/*
 * Turns an action string into a stream of tracking URLs. Each query parameter whose name contains
 * "tracking" has its value passed through the injected ViewTrackingUrlBuilder to fill in
 * placeholders, and each result is emitted in turn. The constructor runs the injection, so the
 * builder is set before extractUrls can be called.
 */
package com.taltatia.zenrorix.tracking;

import android.content.Context;
import android.net.Uri;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Extracts third party tracking pixel urls from the query parameters of an action string and fills them with external tracking information
 */
public class TrackingUrlExtractor {

    private Context mContext;

    @Inject
    ViewTrackingUrlBuilder mViewTrackingUrlBuilder;

    public TrackingUrlExtractor(Context context) {
        mContext = context;
        // Fills mViewTrackingUrlBuilder; extractUrls depends on it being set.
        AppDependencyInjection.getComponent(context).inject(this);
    }

    public Observable<String> extractUrls(final String actionString) {
        // Deferring means the parse happens anew on each subscription, and errors such as a
        // non-hierarchical URI arrive through onError instead of being thrown here.
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(Uri.parse(actionString))
                        .flatMap(new Func1<Uri, Observable<String>>() {
                            @Override
                            public Observable<String> call(Uri uri) {
                                List<String> extractedUrls = new ArrayList<>();

                                for (String queryParam : uri.getQueryParameterNames()) {
                                    // A substring match, so "tracking", "view_tracking" and
                                    // "trackingUrl" all qualify; with no match the stream
                                    // completes empty.
                                    if (queryParam.contains("tracking")) {
                                        String parametrizedUrl = uri.getQueryParameter(queryParam);

                                        extractedUrls.add(mViewTrackingUrlBuilder.replaceExternalTrackingPlaceholders(parametrizedUrl));
                                    }
                                }

                                return Observable.from(extractedUrls);
                            }
                        });
            }
        });
    }
}
