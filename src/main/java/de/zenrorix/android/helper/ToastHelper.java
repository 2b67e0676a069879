package de.zenrorix.android.helper;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import de.zenrorix.android.R;

public class ToastHelper {
	
	/**
	 * Shows a toast to inform the user that a favorite was added
	 * @param context the app context
	 * @param name the favorite's name
	 */
	public static void toastFavoriteAdded(final Context context, final String name) {
		Resources resources = context.getResources();
		// The string resource must hold a format placeholder for the name.
		String value = resources.getString(R.string.toast_ticker_added, name);
		showToast(context, value);
	}
	
	/**
	 * Shows a toast to inform the user that a favorite was deleted
	 * @param context the app context
	 * @param name the favorite's name
	 */
	public static void toastFavoriteDeleted(final Context context, final String name) {
		Resources resources = context.getResources();
		String value = resources.getString(R.string.toast_ticker_removed, name);
		showToast(context, value);
	}
	
	/**
	 * Utility method to show a short-length toast
	 * 
	 * @param context the app context
	 * @param message the message to show
	 */
	public static void showToast(final Context context, final String message) {
		// Toast must be shown on a thread with a Looper, normally the main thread.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
