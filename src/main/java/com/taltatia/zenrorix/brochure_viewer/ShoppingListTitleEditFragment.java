/*
 * Floating panel holding a single text field for editing a shopping list title, which fades in
 * whenever it is started or unhidden. The caller supplies a title through setTitle, with a flag
 * saying whether to show it as a hint or as editable text. The field is refreshed from these
 * values when the view is created and each time the panel is shown again. The keyboard's done
 * action notifies the registered listener, and hasTitleChanged and getTitle let the caller read
 * the outcome.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velmenix.android.R;

import timber.log.Timber;

public class ShoppingListTitleEditFragment extends FloatingFragment {

    private String mTitle;
    private boolean mIsHint;
    private EditText mEditText;
    private AlphaAnimation mAlphaAnimation;
    private OnTitleEditedListener mListener;

    public static ShoppingListTitleEditFragment newInstance(int layoutId, int layoutWidth, int layoutHeight, int posX, int posY) {
        // Reuses the parent class's argument bundle so layout id, size and position are stored
        // under the same keys, then attaches it to this subclass instance.
        Bundle args = FloatingFragment.newInstance(layoutId, layoutWidth, layoutHeight, posX, posY).getArguments();
        ShoppingListTitleEditFragment frag = new ShoppingListTitleEditFragment();
        frag.setArguments(args);
        return frag;
    }

    public ShoppingListTitleEditFragment() {
    }

    public interface OnTitleEditedListener {
        void onActionDone();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEditText();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the stored title on each reveal, so a title passed to setTitle while the
            // panel was hidden appears when it is shown.
            getView().startAnimation(mAlphaAnimation);
            setHintOrText();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 150 ms fade from transparent to opaque, built once and replayed on start and on every
        // reveal.
        mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        mAlphaAnimation.setDuration(150);
    }

    @Override
    public void onStart() {
        super.onStart();
        getView().startAnimation(mAlphaAnimation);
    }

    /**
     * Only stores the values; they reach the field at the next onViewCreated or reveal.
     */
    public void setTitle(String title, boolean isHint) {
        mTitle = title;
        mIsHint = isHint;
    }

    public boolean hasTitleChanged() {
        // In hint mode the baseline is an empty string, otherwise the stored title. With hint
        // "Groceries" and an empty field the result is false, and typing "Milk" makes it true.
        // With text "Weekly" left unchanged it is false.
        return !(mIsHint ? "" : mTitle).contentEquals(mEditText.getText().toString());
    }

    public String getTitle() {
        // An empty field falls back to the stored title, so in hint mode with nothing typed the
        // hint itself is returned.
        return mEditText.getText().length() > 0 ? mEditText.getText().toString() : mTitle;
    }

    public void dismissKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // With no activity or no field, the resulting NullPointerException is caught and
            // printed instead of propagating.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setTitleEditedListener(OnTitleEditedListener listener) {
        this.mListener = listener;
    }

    private void initEditText() {
        try {
            // When the layout lacks this id, the failure is caught below, mEditText stays null and
            // no listener or title is applied.
            mEditText = (EditText) getView().findViewById(R.id.shoppingListTitleEdit);
            mEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    boolean handled = false;
                    // Only the done action is consumed; any other action returns false and is left
                    // to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (mListener != null) {
                            mListener.onActionDone();
                        }
                        handled = true;
                    }
                    return handled;
                }
            });
            setHintOrText();
        } catch (NullPointerException e) {
            Timber.e("your layout doesn't contain an EditText with id = shoppingListTitleEdit");
        }

    }

    public boolean isHint() {
        return mIsHint;
    }

    private void setHintOrText() {
        // Setting the hint leaves any text already in the field in place, whereas the else branch
        // replaces it.
        if (mIsHint) {
            mEditText.setHint(mTitle);
        } else {
            mEditText.setText(mTitle);
        }
    }


}
