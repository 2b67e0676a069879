// Stand-in for the AdWords conversion-tracking SDK (googleadservices), which no registry serves.
// Ad services are not rebuilt: a conversion is reported to no one.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {
    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
    }
}
