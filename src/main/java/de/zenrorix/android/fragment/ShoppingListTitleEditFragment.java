/*
 * Floating panel holding one EditText for editing a shopping-list item's title, positioned and
 * sized through FloatingFragment's arguments. The caller passes the current title, or a hint, with
 * setTitle. That value is written into the field when the view is created and again each time the
 * panel is unhidden, and the panel fades in on each start and unhide. A Done key press is reported
 * to an optional listener, after which the caller can use hasTitleChanged and getTitle to read the
 * result.
 */
package de.zenrorix.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import de.zenrorix.android.R;

public class ShoppingListTitleEditFragment extends FloatingFragment {

    private static final String TAG = "ShoppingListTitleEditFragment";

    public static ShoppingListTitleEditFragment newInstance(int layoutId,
            int layoutWidth, int layoutHeight, int posX, int posY) {
        // Builds a FloatingFragment only to reuse its argument bundle, then hands that bundle to
        // this subclass.
        Bundle args = FloatingFragment.newInstance(layoutId, layoutWidth, layoutHeight, posX, posY).getArguments();
        ShoppingListTitleEditFragment frag = new ShoppingListTitleEditFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Interface for listening to the done action of the title EditText
     */
    public interface OnTitleEditedListener {
        public void onActionDone();
    }

    private EditText mEditText;
    private AlphaAnimation mAlphaAnimation;
    private OnTitleEditedListener mListener;
    private String mTitle;
    /**
     * When true, mTitle is shown as a hint, so the field's real starting text is empty.
     */
    private boolean mIsHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fade from transparent to opaque over 150 ms, reused on every start and unhide.
        mAlphaAnimation = new AlphaAnimation(0f, 1f);
        mAlphaAnimation.setDuration(150);
    }

    @Override
    public void onStart() {
        super.onStart();
        getView().startAnimation(mAlphaAnimation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEditText();
    }

    public void setTitle(String title, boolean isHint) {
        mTitle = title;
        mIsHint = isHint;
    }

    private void initEditText() {
        // A layout without the expected EditText leaves mEditText null; the resulting
        // NullPointerException is caught and logged.
        try {
            mEditText = (EditText) getView().findViewById(R.id.shoppingListTitleEdit);
            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean retval = false;
                    // Only the Done action is consumed; the listener is optional.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        retval = true;
                        if (mListener != null) {
                            mListener.onActionDone();
                        }
                    }
                    return retval;
                }
            });
            setHintOrText();
        } catch (NullPointerException e) {
            Log.e(TAG, "your layout doesn't contain an EditText with id = shoppingListTitleEdit");
        }
    }

    private void setHintOrText() {
        if (mIsHint) {
            mEditText.setHint(mTitle);
        } else {
            mEditText.setText(mTitle);
        }
    }

    /**
     * Checks whether title has changed and returns true iff the input doesn't equal the stored string
     */
    public boolean hasTitleChanged() {
        // Compares against "" in hint mode and against mTitle otherwise. With hint "Milk" and an
        // empty field this returns false; with text "Milk" it returns true.
        return !(mIsHint ? "" : mTitle).contentEquals(mEditText.getText().toString());
    }

    /**
     * Tries to return text string from edittext otherwise defaults to an empty string
     */
    public String getTitle() {
        String res = "";
        if (mEditText != null && mEditText.getText() != null) {
            // A present but empty field yields null; "" is returned only when the EditText or its
            // text is missing.
            res = (mEditText.getText().length() > 0) ? mEditText.getText().toString() : null;
        }
        return res;
    }

    /**
     * Dismisses the keyboard if it's visible
     */
    public void dismissKeyboard() {
        // Catches the NullPointerException thrown when the fragment is detached or the EditText
        // was never found.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setTitleEditedListener(OnTitleEditedListener listener) {
        mListener = listener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the panel again rewrites the stored title or hint into the field.
        if (!hidden) {
            getView().startAnimation(mAlphaAnimation);
            setHintOrText();
        }
    }
}
