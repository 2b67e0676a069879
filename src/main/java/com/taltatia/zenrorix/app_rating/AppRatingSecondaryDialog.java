/*
 * Shows the follow-up rating dialog in one of two looks and reports which button was pressed. The
 * caller builds it with newInstance, which stores the never-again flag in the fragment arguments,
 * then sets the mode and the listener before showing it. onCreateView reads the mode and the
 * arguments to choose the stars, the title, the main button text and whether the never-again
 * button is visible. A click dismisses the dialog and then forwards the choice to the listener.
 * The mode and the listener sit in plain fields, not in the arguments Bundle.
 */
package com.taltatia.zenrorix.app_rating;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

@SuppressLint("ValidFragment")
public class AppRatingSecondaryDialog extends DialogFragment implements View.OnClickListener
{
    /**
     * Receives the button choice: at most one method runs per click, after the dialog has been
     * dismissed.
     */
    public interface AppRatingSecondaryListener
    {
        void onPositive();

        void onNegative();

        void onNeverAgain();
    }

    /**
     * NONE is the default and looks the same as POSITIVE, because onCreateView treats only
     * NEGATIVE differently.
     */
    public enum DialogMode
    {
        NEGATIVE,
        POSITIVE,
        NONE
    }

    /**
     * Arguments key for the never-again flag; a missing key counts as false.
     */
    private static final String KEY_SHOW_NEVER_AGAIN = "showNeverAgainButton";

    private DialogMode mDialogMode = DialogMode.NONE;
    private AppRatingSecondaryListener mListener;

    /**
     * Passing the flag through arguments keeps it in the fragment's saved state, which Android
     * restores when it recreates the fragment.
     */
    public static AppRatingSecondaryDialog newInstance(boolean showNeverAgainButton)
    {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_NEVER_AGAIN, showNeverAgainButton);

        AppRatingSecondaryDialog fragment = new AppRatingSecondaryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_rating_secondary, container, false);

        Button buttonPositive = (Button) root.findViewById(R.id.appRatingPositiveButton);
        Button buttonNotRightNow = (Button) root.findViewById(R.id.appRatingNotRightNowButton);
        Button buttonNeverAgain = (Button) root.findViewById(R.id.appRatingNeverAgainButton);
        TextView dialogTitle = (TextView) root.findViewById(R.id.appRatingDialogPrimaryTitle);
        buttonPositive.setOnClickListener(this);
        buttonNotRightNow.setOnClickListener(this);
        buttonNeverAgain.setOnClickListener(this);

        // change ui depending on dialog mode
        ImageView stars = (ImageView) root.findViewById(R.id.appRatingDialogStars);
        // Negative mode hides the stars and turns the main button into a feedback action. Any
        // other mode, NONE included, shows the stars and a rate action.
        if (mDialogMode == DialogMode.NEGATIVE) {
            stars.setVisibility(View.GONE);
            buttonPositive.setText(R.string.dialog_app_rating_give_feedback);
            dialogTitle.setText(R.string.dialog_app_rating_secondary_negative_title);
        } else {
            stars.setVisibility(View.VISIBLE);
            buttonPositive.setText(R.string.dialog_app_rating_rate_app);
            dialogTitle.setText(R.string.dialog_app_rating_secondary_positive_title);
        }

        // change ui depending on show_never_again
        if (getArguments().containsKey(KEY_SHOW_NEVER_AGAIN) && getArguments().getBoolean(KEY_SHOW_NEVER_AGAIN)) {
            buttonNeverAgain.setVisibility(View.VISIBLE);
        } else {
            buttonNeverAgain.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The window loses its title bar and gets a transparent background, so only the inflated
        // layout is visible. requestFeature must run before the dialog's content is set, which is
        // why it happens here while the dialog is still being created.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Retaining the instance keeps the mode and listener fields across configuration changes.
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so the
        // user must press one of the buttons.
        setRetainInstance(true);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Dismissal comes before the callback, so the listener runs after this dialog has already
        // been told to close.
        dismiss();

        // Clicks from views other than the three buttons fall through without calling the
        // listener.
        switch (v.getId()) {
            case R.id.appRatingPositiveButton: mListener.onPositive(); break;
            case R.id.appRatingNotRightNowButton: mListener.onNegative(); break;
            case R.id.appRatingNeverAgainButton: mListener.onNeverAgain(); break;
        }
    }

    /**
     * Must be called before the view is created: onCreateView reads the mode once, so a later
     * change does not alter a dialog that is already shown.
     */
    public void setDialogMode(DialogMode dialogMode)
    {
        mDialogMode = dialogMode;
    }

    /**
     * Must be set before any button is clicked, since onClick calls the listener without a null
     * check.
     */
    public void setListener(AppRatingSecondaryListener listener)
    {
        mListener = listener;
    }
}
