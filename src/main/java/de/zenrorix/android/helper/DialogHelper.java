package de.zenrorix.android.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.zenrorix.android.R;

public class DialogHelper {


    /**
     * Show a dialog asking if the user still wants to stay opted out for the ticker messages
     *
     * @param context
     *      Context needed to show dialog fragment
     * @param positiveButtonListener
     *      OnClickListener to handle the positive button click
     */
    public static void showOptedOutDialog(final Context context, DialogInterface.OnClickListener positiveButtonListener) {

        // Asks an opted-out user to confirm staying opted out. Both the negative button and cancel
        // send the same local broadcast, so listeners hear the same result however the dialog is
        // dismissed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.optout_ticker_message);
        builder.setTitle(R.string.optin_optout_title);

        // Only the positive path is left to the caller. It sends no broadcast here.
        builder.setPositiveButton(R.string.optout_ticker_confirm, positiveButtonListener);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendIntentUserStaysOptOut(context);
            }
        });

        // Covers back-press and outside-touch dismissal, which skip the button listeners.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sendIntentUserStaysOptOut(context);
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers in this process that
     * registered for "FavoriteIntentServiceFinished" get it. They tell it apart from other results
     * by the "key_action" extra.
     */
    private static void sendIntentUserStaysOptOut(Context context) {
        Intent i = new Intent("FavoriteIntentServiceFinished");
        i.putExtra("key_action", "USER_OPT_OUT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }


    /**
     * Shows a simple dialog, which prompts the user if he wants to subscribe to any favorite again
     * or confirm that he is already subscribed
     *
     * @param context
     *      Context needed to show dialog fragment
     * @param isGCMRegistered
     *      Determines if the user is already subscribed or needs to confirm to do so
     * @param positiveClickListener
     *      OnClickListener to handle a positive click
     */
    public static void showOptInDialog(final Context context, boolean isGCMRegistered, DialogInterface.OnClickListener positiveClickListener) {

        // When already registered, the dialog is only a notice with OK and no cancel. Otherwise it
        // asks for confirmation.
        String dialogMessage;
        String dialogPositiveButton;
        if (isGCMRegistered) {
            dialogMessage = context.getResources().getString(R.string.optin_already_message);
            dialogPositiveButton = context.getResources().getString(android.R.string.ok);
        } else {
            dialogMessage = context.getResources().getString(R.string.optin_message);
            dialogPositiveButton = context.getResources().getString(R.string.optin_confirm);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(dialogMessage)
                .setTitle(R.string.optin_optout_title);

        builder.setPositiveButton(dialogPositiveButton, positiveClickListener);
        if (!isGCMRegistered) {
            builder.setNegativeButton(R.string.cancel, null);
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }



    /**
     * Shows a simple dialog, which prompts the user if he wants to unsubscribe from any favorite
     * or confirm that he is already unsubscribed
     *
     * @param context
     *      Context needed to show dialog fragment
     * @param isOptedOut
     *      Determines if the user is already unsubscribed or needs to confirm to do so
     * @param positiveClickListener
     *      OnClickListener to handle a positive click
     */
    public static void showOptOutDialog(final Context context, boolean isOptedOut, DialogInterface.OnClickListener positiveClickListener) {
        String dialogMessage;
        String dialogPositiveButton;
        if (isOptedOut) {
            dialogMessage = context.getResources().getString(R.string.optout_already_message);
            dialogPositiveButton = context.getResources().getString(android.R.string.ok);
        } else {
            dialogMessage = context.getResources().getString(R.string.optout_message);
            dialogPositiveButton = context.getResources().getString(R.string.optout_confirm);
        }

        // The cast throws ClassCastException unless the context is an Activity, while
        // showOptInDialog accepts any Context.
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity)context);
        builder.setMessage(dialogMessage)
                .setTitle(R.string.optin_optout_title);

        builder.setPositiveButton(dialogPositiveButton, positiveClickListener);
        if (!isOptedOut) {
            builder.setNegativeButton(R.string.cancel, null);
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
