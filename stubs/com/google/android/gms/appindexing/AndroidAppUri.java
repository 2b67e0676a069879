// Stand-in for Google App Indexing (play-services-appindexing), which no registry serves: an
// android-app://<package>/<scheme>/<host>/<path> URI, as a referrer of the app.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class AndroidAppUri {
    private final Uri uri;

    private AndroidAppUri(Uri uri) {
        this.uri = uri;
    }

    public static AndroidAppUri newAndroidAppUri(Uri uri) {
        if (!"android-app".equals(uri.getScheme()) || uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new IllegalArgumentException("not an android-app URI: " + uri);
        }
        return new AndroidAppUri(uri);
    }

    public String getPackageName() {
        return uri.getHost();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
