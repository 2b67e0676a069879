/*
 * Builds a Toast and replaces its view with a padded, centred TextView whose background colour
 * comes from the style; the caller still has to call show. The two shorter overloads feed the full
 * one, either defaulting to the info style or reading the text from a string resource.
 */
package com.taltatia.common.toasts;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.velmenix.android.R;

/**
 * A toast whose background tells its kind: {@link #STYLE_INFO} (grey-blue), {@link #STYLE_CONFIRM}
 * (green) or {@link #STYLE_ALERT} (red), with white text.
 */
public class StyledToast {

    /**
     * Plain int constants, not an enum, so any int is accepted; backgroundColor maps unknown
     * values to the info colour.
     */
    public static final int STYLE_INFO = 0;
    public static final int STYLE_CONFIRM = 1;
    public static final int STYLE_ALERT = 2;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, STYLE_INFO, text, duration);
    }

    /**
     * The resource text is resolved with getText, which keeps styled spans.
     */
    public static Toast makeText(Context context, int style, @StringRes int textResId, int duration) {
        return makeText(context, style, context.getText(textResId), duration);
    }

    /**
     * @param style    one of the STYLE_ constants; other values show as info
     * @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static Toast makeText(Context context, int style, CharSequence text, int duration) {
        // The platform toast supplies the duration and window handling; its default view is
        // replaced below.
        Toast toast = Toast.makeText(context, text, duration);

        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(context, R.color.white));
        view.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels: on a density of 2.0 the padding is 24 px, and the int cast
        // truncates fractions.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor(style)));
        toast.setView(view);
        return toast;
    }

    /**
     * Returns a colour resource id, not a colour; the caller resolves it with
     * ContextCompat.getColor.
     */
    private static int backgroundColor(int style) {
        switch (style) {
            case STYLE_CONFIRM:
                return R.color.leaf;
            case STYLE_ALERT:
                return R.color.rubeus;
            default:
                return R.color.steel;
        }
    }
}
