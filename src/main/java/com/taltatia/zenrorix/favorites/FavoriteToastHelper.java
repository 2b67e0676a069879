/*
 * Shows short styled toasts for favorite added, favorite deleted and favorite error events. The
 * added and deleted messages format a string resource with the caller's supplement text and go
 * through showToast with style 1. The error toast uses a fixed message resource and style 2.
 */
package com.taltatia.zenrorix.favorites;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.taltatia.common.toasts.StyledToast;
import com.velmenix.android.R;

public class FavoriteToastHelper {

    public static void toastFavoriteAdded(final Context context, final String supplement) {
        final Resources res = context.getResources();
        // The supplement fills the resource's format argument, so a null supplement appears in the
        // message as the text "null".
        final String toastTickerText = res.getString(R.string.toast_ticker_added, supplement);
        showToast(context, toastTickerText);
    }

    public static void toastFavoriteDeleted(final Context context, final String supplement) {
        final Resources res = context.getResources();
        final String toastTickerText = res.getString(R.string.toast_ticker_removed, supplement);
        showToast(context, toastTickerText);
    }

    public static void toastFavoriteError(final Context context) {
        final Resources res = context.getResources();
        StyledToast.makeText(context, 2, res.getString(R.string.error_favorite_add), Toast.LENGTH_SHORT).show();
    }

    private static void showToast(final Context context, final String toastTickerText) {
        StyledToast.makeText(context, 1, toastTickerText, Toast.LENGTH_SHORT).show();
    }
}
