/*
 * Hides the soft keyboard through InputMethodManager, using the view only for its context and
 * window token.
 */
package com.taltatia.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard shown for the window of the given view.
     */
    public static void dismissKeyboard(View view) {
        // A null view does nothing.
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flags 0 hide the keyboard even when it was shown explicitly.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
