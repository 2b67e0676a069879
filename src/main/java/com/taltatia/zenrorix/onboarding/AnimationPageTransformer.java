/*
 * Animates onboarding tour pages as a ViewPager swipes. For each page within one page width of
 * centre, it fades the title. On the page tagged page0 it slides the image; on other pages it
 * hides the image and passes the swipe position and a derived animation frame to the
 * FrameListener.
 */
package com.taltatia.zenrorix.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.velmenix.android.R;

public class AnimationPageTransformer implements ViewPager.PageTransformer {
    private static final String TAG = AnimationPageTransformer.class.getSimpleName();

    private FrameListener mFrameListener;

    public AnimationPageTransformer(FrameListener frameListener) {
        mFrameListener = frameListener;
    }

    @Override
    public void transformPage(View page, float position) {
        View tourPageRootView = page.findViewById(R.id.tourPageRoot);

        //change frame at any position x.. beyond -1..1
        int frame = Math.round((1 - position) * 23) + 1; // +1 because start is at frame 1 not 0

        if (position >= -1 && position <= 1 && tourPageRootView != null) {
            View titlePageView = page.findViewById(R.id.tourPageTitle);
            if (titlePageView != null) {
                // Alpha reaches zero a third of a page width off centre.
                titlePageView.setAlpha(1 - 3 * Math.abs(position));
            }


            // The root's tag must be a String such as "page2", which yields index 2; any other
            // form throws.
            int page_i = Integer.parseInt(((String) tourPageRootView.getTag()).replace("page", ""));

            if (page_i == 0) {
                page.findViewById(R.id.tourPageImage).setVisibility(View.VISIBLE);
                page.findViewById(R.id.tourPageImage).setTranslationX(page.getWidth() * position);
            } else {
                page.findViewById(R.id.tourPageImage).setVisibility(View.INVISIBLE);
                mFrameListener.onTransformerPosition(page_i, position);
            }

            // only change the animation if it's not the first screen
            if (position > 0 && page_i != 0) {
                mFrameListener.onChangeFrame(page_i, frame);
            }
        }

    }

}
