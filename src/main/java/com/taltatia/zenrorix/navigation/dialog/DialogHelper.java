/*
 * Builds and shows the opt-in and opt-out alert dialogs, all under one shared title string. The
 * caller supplies the positive-button listener, so the action taken on confirmation stays with the
 * caller. The helper only picks the text and which buttons appear. Only the opted-out dialog
 * reacts to the user declining: its cancel button and a dismissal without any button both send the
 * same local broadcast.
 */
package com.taltatia.zenrorix.navigation.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velmenix.android.R;

public class DialogHelper {

    /**
     * context is final because the negative-button and cancel listeners below capture it and send
     * the broadcast later.
     */
    public static void showOptedOutDialog(final Context context,
                                          DialogInterface.OnClickListener positiveButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.optout_ticker_message);
        builder.setTitle(R.string.optin_optout_title);
        builder.setPositiveButton(R.string.optout_ticker_confirm, positiveButtonListener);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendIntentUserStaysOptOut(context);
            }
        });
        // AlertDialog calls this only when the dialog is cancelled without a button, such as by
        // the back key. Without it, leaving that way would send no broadcast, unlike pressing
        // cancel.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sendIntentUserStaysOptOut(context);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The broadcast stays inside this app's process through LocalBroadcastManager. Receivers
     * registered for this action tell this outcome apart by the key_action extra.
     */
    private static void sendIntentUserStaysOptOut(Context context) {
        Intent intent = new Intent("FavoriteIntentServiceFinished");
        intent.putExtra("key_action", "USER_OPT_OUT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * With the flag true, the dialog is only a notice: the button uses the platform OK string and
     * no cancel button is added. With the flag false, it asks for confirmation, and its cancel
     * button has a null listener, so pressing it only closes the dialog.
     */
    public static void showOptInDialog(Context context,
                                       boolean displayingAlreadyOptedInMessage,
                                       DialogInterface.OnClickListener positiveClickListener) {
        String message;
        String positiveButton;

        if (displayingAlreadyOptedInMessage) {
            message = context.getResources().getString(R.string.optin_already_message);
            positiveButton = context.getResources().getString(android.R.string.ok);
        } else {
            message = context.getResources().getString(R.string.optin_message);
            positiveButton = context.getResources().getString(R.string.optin_confirm);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(R.string.optin_optout_title);

        builder.setPositiveButton(positiveButton, positiveClickListener);

        if (!displayingAlreadyOptedInMessage) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Mirrors showOptInDialog with the opt-out strings; the flag again picks an OK-only notice or
     * a confirm/cancel prompt.
     */
    public static void showOptOutDialog(Context context,
                                        boolean displayingAlreadyOptedOutMessage,
                                        DialogInterface.OnClickListener positiveClickListener) {
        String message;
        String positiveButton;

        if (displayingAlreadyOptedOutMessage) {
            message = context.getResources().getString(R.string.optout_already_message);
            positiveButton = context.getResources().getString(android.R.string.ok);
        } else {
            message = context.getResources().getString(R.string.optout_message);
            positiveButton = context.getResources().getString(R.string.optout_confirm);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(R.string.optin_optout_title);

        builder.setPositiveButton(positiveButton, positiveClickListener);

        if (!displayingAlreadyOptedOutMessage) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
