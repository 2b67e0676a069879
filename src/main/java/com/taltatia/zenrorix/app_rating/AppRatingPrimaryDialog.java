/*
 * Shows the first app rating question as a dialog without a title or its own background, built
 * from the fragment_rating_primary layout. onCreateView wires both buttons to onClick, which
 * dismisses the dialog and then calls the listener set through setListener. The listener lives
 * only in a field and is never kept in arguments or saved state.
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

import com.velmenix.android.R;

/**
 * First rating question: does the user like the app? The answer goes to the listener, which must
 * be set before show(); the presenter then picks the follow-up dialog.
 */
@SuppressLint("ValidFragment")
public class AppRatingPrimaryDialog extends DialogFragment implements View.OnClickListener
{
    public interface AppRatingPrimaryListener
    {
        void onPrimaryRatingPositive();

        void onPrimaryRatingNegative();
    }

    private AppRatingPrimaryListener mListener;

    public static AppRatingPrimaryDialog newInstance()
    {
        return new AppRatingPrimaryDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_rating_primary, container, false);
        root.findViewById(R.id.appRatingPositiveButton).setOnClickListener(this);
        root.findViewById(R.id.appRatingNegativeButton).setOnClickListener(this);
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, which happens only after
        // onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the listener across configuration changes; only the buttons close the dialog.
        setRetainInstance(true);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Dismissing comes first, so the dialog is already closing when the listener shows the
        // next one.
        dismiss();

        // A click on any view other than the two buttons calls nothing.
        switch (v.getId()) {
            case R.id.appRatingPositiveButton: mListener.onPrimaryRatingPositive(); break;
            case R.id.appRatingNegativeButton: mListener.onPrimaryRatingNegative(); break;
        }
    }

    public void setListener(AppRatingPrimaryListener listener)
    {
        mListener = listener;
    }
}
