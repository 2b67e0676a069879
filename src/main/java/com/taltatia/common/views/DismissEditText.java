package com.taltatia.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class DismissEditText extends EditText {

    public interface OnDismissKeyboardListener {
        void onDismiss();
    }

    private OnDismissKeyboardListener mDismissListener;

    public DismissEditText(Context context) {
        super(context);
    }

    public DismissEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DismissEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Back reaches this view before the soft keyboard handles it. The event is dispatched here
     * first, then the listener runs, on the key up only, so once per press. Returning false lets
     * the keyboard still close itself.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dispatchKeyEvent(event);
            if (mDismissListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                mDismissListener.onDismiss();
            }
            return false;
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnDismissKeyboardListener(final OnDismissKeyboardListener l) {
        mDismissListener = l;
    }

    /**
     * Text that is only whitespace counts as empty.
     */
    public boolean isTextNotEmpty() {
        return getText().toString().trim().length() > 0;
    }

    public String getTrimmedText() {
        return getText().toString().trim();
    }
}
