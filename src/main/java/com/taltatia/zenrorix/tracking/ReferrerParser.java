/*
 * Classifies a referrer Uri into one of the four Referrers labels. Any http or https scheme
 * becomes CHROME, an android-app Uri is decided by its package name, and everything else,
 * including null, becomes UNKNOWN.
 */
package com.taltatia.zenrorix.tracking;

import android.net.Uri;

import com.taltatia.common.log.Hipster;
import com.google.android.gms.appindexing.AndroidAppUri;

public class ReferrerParser {

    public interface Referrers {
        String CHROME = "Chrome";
        String GOOGLE_APP = "GoogleApp";
        String GOOGLE_BOT = "GoogleBot";
        String UNKNOWN = "UnknownReferrer";
    }

    private Uri mReferrer;

    public ReferrerParser(Uri referrer) {
        mReferrer = referrer;
    }

    public String parse() {

        String referrerType;

        if (mReferrer != null) {
            // A non-null referrer must carry a scheme, because getScheme() is dereferenced with no
            // null check.
            if (mReferrer.getScheme().equals("http") || mReferrer.getScheme().equals("https")) {
                referrerType = Referrers.CHROME;
            } else if (mReferrer.getScheme().equals("android-app")) {
                // For example, an android-app Uri whose package segment is com.google.appcrawler
                // yields GOOGLE_BOT.
                AndroidAppUri androidAppUri = AndroidAppUri.newAndroidAppUri(mReferrer);
                String referrerPackage = androidAppUri.getPackageName();

                if ("com.google.android.googlequicksearchbox".equals(referrerPackage)) {
                    referrerType = Referrers.GOOGLE_APP;
                } else if ("com.google.appcrawler".equals(referrerPackage)) {
                    referrerType = Referrers.GOOGLE_BOT;
                } else {
                    Hipster.d("Unknown referrer [default] %s", mReferrer.toString());
                    referrerType = Referrers.UNKNOWN;
                }

            } else {
                Hipster.d("Unknown referrer [default] %s", mReferrer.toString());
                referrerType = Referrers.UNKNOWN;
            }
        } else {
            // Null is logged at error level, while unrecognised referrers are logged only at debug
            // level.
            Hipster.e("Referrer is null");
            referrerType = Referrers.UNKNOWN;
        }

        return referrerType;
    }

}
