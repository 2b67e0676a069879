/*
 * Static helpers that show or hide views. fadeOutView and fadeInView animate alpha and switch
 * visibility at the end or the start of the animation. animateIn and animateOut play an animation
 * resource, then set the final visibility. The remaining helpers find a child view by id and walk
 * a view's context chain to its Activity.
 */
package com.taltatia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ViewUtils {

    public static void fadeOutView(final View view) {
        // Below API 16, or with a null view, the call does nothing and the view stays as it is;
        // withEndAction needs API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && view != null) {
            view.animate().alpha(0f).withEndAction(new Runnable() {

                @Override
                public void run() {
                    // This runs only after alpha reaches 0, so the view leaves the layout once it
                    // is already invisible.
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    public static void fadeInView(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && view != null) {
            // withStartAction makes a GONE view VISIBLE before alpha rises, which lets a view
            // hidden by fadeOutView, left at alpha 0, fade back to 1.
            view.animate().alpha(1f).withStartAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public static void animateIn(final View view, final int animInId) {
        if (null != view && view.getContext() != null) {
            final Animation slideInBottom = AnimationUtils.loadAnimation(view.getContext(), animInId);
            // Fill-after keeps the final frame drawn until the end listener clears the animation.
            slideInBottom.setFillAfter(true);
            slideInBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                    // Setting visibility before clearing drops the filled transformation, so the
                    // view then draws at its normal layout position.
                    view.clearAnimation();
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(slideInBottom);
        }
    }

    public static void animateOut(final View view, final int animOutId) {

        if (null != view && view.getContext() != null) {
            final Animation slideOutBottom = AnimationUtils.loadAnimation(view.getContext(), animOutId);
            // Fill-after holds the hidden end frame, so the view does not flash back before the
            // listener runs.
            slideOutBottom.setFillAfter(true);
            slideOutBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    // The view is made GONE first, so clearing the filled end frame never makes it
                    // reappear.
                    view.clearAnimation();
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(slideOutBottom);
        }
    }

    public static <T extends View>  T getView(ViewGroup parent, int id) {
        // The cast is unchecked, so a wrong T fails as a ClassCastException at the caller's
        // assignment; a null parent or an id that is not found gives null.
        return parent == null ? null : (T) parent.findViewById(id);
    }

    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers one at a time; for example, a ContextThemeWrapper around
        // an Activity yields that Activity. The loop stops at the first context that is not a
        // wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when the chain ends without an Activity, such as for a view inflated from the
        // application context.
        return null;
    }

}
