/*
 * An EditText that passes the Back key, which the input method would otherwise use only to hide
 * the keyboard, to an optional listener. It also has helpers for trimmed text.
 */
package de.zenrorix.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class DismissEditText extends EditText {

    private OnDismissKeyboardListener mDismissListener;

    public DismissEditText(Context context) {
        super(context);
    }

    public DismissEditText(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public DismissEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean result;
        // The Back key goes to this view's own key handling, and the method still returns false,
        // so the input method also gets the key and closes the keyboard.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.dispatchKeyEvent(event);
            // Both the down and up events arrive here, so firing only on up calls the listener
            // once per press.
            if(mDismissListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                mDismissListener.onDismiss();
            }
            result = false;
        } else {
            result = super.onKeyPreIme(keyCode, event);
        }

        return result;
    }

    public void setOnDismissKeyboardListener(OnDismissKeyboardListener l){
        mDismissListener = l;
    }


    /**
     * Check if edit text has any text
     * @return Returns true if edit text has any text
     */
    public boolean isTextNotEmpty(){
        // Text made only of whitespace, such as "  ", counts as empty.
        return getText().toString().trim().length() > 0;
    }

    public String getTrimmedText(){
        return getText().toString().trim();
    }

    public interface OnDismissKeyboardListener {
        void onDismiss();
    }
}
