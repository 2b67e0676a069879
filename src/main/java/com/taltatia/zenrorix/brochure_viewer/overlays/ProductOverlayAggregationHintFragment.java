/*
 * Shows a full-screen hint that demonstrates overlay aggregation with a looping animation. The
 * host activity must implement the nested listener, which is checked on attach, and it receives
 * the close-button press. The layout inflates with the three overlay views hidden. On each resume
 * a delayed task loads four animations and starts them together. The right overlay's animation
 * listener reveals the overlays when it starts and, when it ends, restarts all four animations and
 * shows the close button, so the sequence keeps repeating.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

public class ProductOverlayAggregationHintFragment extends Fragment {
    public static final String TAG = "ProductOverlayAggregationHintFragment";

    /**
     * Host activity, cast on attach; taps on the close button are forwarded here.
     */
    private ProductOverlayAggregationHintListener mListener;
    private View mOverlay1;
    private View mOverlay2;
    private View mOverlay3;
    private View mCloseButton;
    /**
     * The four animations are loaded afresh by startHintAnimation and shared with startAnimations,
     * which replays them on every loop.
     */
    private Animation mClickAnimation;
    private Animation mLeftOverlayAnimation;
    private Animation mCenterOverlayAnimation;
    private Animation mRightOverlayAnimation;
    private ImageView mOverlayAggregatedIcon;

    public ProductOverlayAggregationHintFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails for any activity that does not implement the listener, and the exception
        // is rethrown with a message naming the interface, so attaching to such an activity fails
        // at once rather than on the first close press.
        try {
            mListener = (ProductOverlayAggregationHintListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement " + ProductOverlayAggregationHintListener.class.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_product_overlay_aggregation_hint, container, false);

        // Consuming every touch keeps taps on the hint from reaching views beneath it.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mCloseButton = layout.findViewById(R.id.productOverlayAggregationHintButton);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAggregationHintCloseButtonPressed();
            }
        });

        // The three overlays stay hidden until the right overlay's animation starts.
        mOverlay1 = layout.findViewById(R.id.productOverlayAggregationHintOverlayLeft);
        mOverlay1.setVisibility(View.INVISIBLE);

        mOverlay2 = layout.findViewById(R.id.productOverlayAggregationHintOverlayCenter);
        mOverlay2.setVisibility(View.INVISIBLE);

        mOverlay3 = layout.findViewById(R.id.productOverlayAggregationHintOverlayRight);
        mOverlay3.setVisibility(View.INVISIBLE);

        mOverlayAggregatedIcon = (ImageView) layout.findViewById(R.id.productOverlayAggregationHintAggregatedIcon);
        // The aggregated icon's drawable comes from the injected component's provider rather than
        // from the layout.
        mOverlayAggregatedIcon.setImageResource(AppDependencyInjection
                .getComponent(getActivity())
                .zenrorixApptimizeProvider()
                .getAggregatedIconId());

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume posts a new 1500 ms delayed start; the Handler is bound to the thread that
        // runs onResume, so the task runs on the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startHintAnimation();
            }
        }, 1500);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void startHintAnimation() {
        // The delayed task may run after the fragment is detached; then getActivity() is null and
        // nothing is loaded or started.
        if (getActivity() != null) {
            // load the animations
            mClickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.overlay_hint_click);
            mLeftOverlayAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.overlay_hint_left);
            mCenterOverlayAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.overlay_hint_center);
            mRightOverlayAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.overlay_hint_right);

            // Only the right overlay's animation drives the loop: its start makes all three
            // overlays visible, and its end restarts all four animations and reveals the close
            // button, which fires this listener again.
            mRightOverlayAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mOverlay1.setVisibility(View.VISIBLE);
                    mOverlay2.setVisibility(View.VISIBLE);
                    mOverlay3.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startAnimations();
                    mCloseButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimations();
        }
    }

    /**
     * Starts the icon's click animation and the three overlay animations in the same pass so they
     * run in step; startHintAnimation must have loaded the fields first.
     */
    private void startAnimations() {
        mOverlayAggregatedIcon.startAnimation(mClickAnimation);
        mOverlay1.startAnimation(mLeftOverlayAnimation);
        mOverlay2.startAnimation(mCenterOverlayAnimation);
        mOverlay3.startAnimation(mRightOverlayAnimation);
    }

    /**
     * Implemented by the host activity and called once for each tap on the close button.
     */
    public interface ProductOverlayAggregationHintListener {
        void onAggregationHintCloseButtonPressed();
    }
}
