/*
 * Drives a SlidingUpPanelLayout laid over a scrollable content view: it decides when touches go to
 * the panel and when to the content, expands the panel far enough to show its header, and reports
 * panel state to analytics. Callers register the listener from
 * getGlobalLayoutListenerForDraggableView; on the first layout in which both views exist, it
 * removes itself, expands to the header anchor, installs a delegate that detaches it on collapse,
 * and may send the open event. mPanelCollapseAbstractDelegate is a one-shot hook: onPanelCollapsed
 * runs it, and each delegate sets it back to null. Subclasses supply the collapse action, page
 * type, event category and open event.
 */
package de.zenrorix.android.controller;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.FakeTouchGenerator;
import de.zenrorix.android.views.ObservableListView;
import de.zenrorix.android.views.ObservableScrollView;

/**
 * Class is responsible for the sliding panel, which shows publisher or coupon information
 */

public abstract class SlidingPanelController implements SlidingUpPanelLayout.PanelSlideListener {
    private static final String TAG = "SlidingPanelController";
    protected SlidingUpPanelLayout mSlidingPanel;
    /**
     * View ids stored by getGlobalLayoutListenerForDraggableView and looked up inside
     * mSlidingPanel.
     */
    protected int mHeaderViewId;
    protected int mDraggableViewId;
    /**
     * Content under the panel; scroll offsets are only read from ObservableScrollView and
     * ObservableListView.
     */
    protected ViewGroup mObservableScrollView;
    protected FragmentActivity mFragmentActivity;
    /**
     * Header height in pixels, set by expandHeader or setHeaderHeight and reset to 0 on collapse;
     * used for the anchor point and for shifting touches.
     */
    protected int mHeaderHeight;
    /**
     * Gates the "Close" analytics event sent on collapse.
     */
    protected boolean mShouldSendTrackingCloseEvent = true;
    /**
     * Gates sendAnalyticsTrackingOpenEvent after the first layout.
     */
    protected boolean mShouldSendTrackingOpenEvent = true;

    public SlidingPanelController(SlidingUpPanelLayout slidingPanel, FragmentActivity ctx) {
        mSlidingPanel = slidingPanel;
        mFragmentActivity = ctx;
    }

    /**
     * Calculates the top of the header view and fully expands the panel
     */
    public void expandHeader() {
        View draggableView = mSlidingPanel.findViewById(mDraggableViewId);
        View headerView = mSlidingPanel.findViewById(mHeaderViewId);

        if (draggableView == null || headerView == null) {
            return;
        }

        // Being 0, it leaves the anchor dependent only on the header and draggable heights.
        float headerCutOff = 0;


        float cutOff = draggableView.getHeight();
        // Kept for later touch handling and getAnchorPoint.
        mHeaderHeight = headerView.getHeight();

        // Fraction of the panel height left above header and handle: a panel 1000 tall, header 150
        // and handle 50 give 1 - 200/1000 = 0.8. If header and handle fill the panel or more, the
        // result is not positive and the panel expands fully.
        float hintAnchorPoint = 1 - (mHeaderHeight + cutOff + headerCutOff) / mSlidingPanel.getHeight();

        if (hintAnchorPoint > 0) {
            mSlidingPanel.expandPane(hintAnchorPoint);
        } else {
            mSlidingPanel.expandPane();
        }
    }


    @Override
    public void onPanelSlide(View panel, float slideOffset) {

        // this should block touches for background views, while the sliding panel is open...
        if (mObservableScrollView != null) {
            // At an offset of exactly 0, with content taller than its view and sliding still
            // enabled on an uncollapsed panel, the current gesture is cancelled, dragging is
            // switched off and expansion is posted.
            if (slideOffset == 0 && shouldForwardTouchEvent()) {
                if (mSlidingPanel.isSlidingEnabled() && !mSlidingPanel.isCollapsed()) {
                    MotionEvent ev = FakeTouchGenerator.generateMotionEvent(MotionEvent.ACTION_CANCEL);
                    mSlidingPanel.setEnableDragViewTouchEvents(false);
                    // Within this branch shouldForwardTouchEvent() already returned true, so this
                    // switches sliding off.
                    mSlidingPanel.setSlidingEnabled(shouldForwardTouchEvent() ? false : true);
                    mSlidingPanel.dispatchTouchEvent(ev);
                    // Posted so the expansion runs after the current touch dispatch has finished.
                    mSlidingPanel.post(new Runnable() {
                        @Override
                        public void run() {
                            mSlidingPanel.expandPane();
                        }
                    });
                    // The same cancel event goes to the content, so neither view continues the old
                    // gesture.
                    mObservableScrollView.dispatchTouchEvent(ev);
                }
            } else {
                // Any other offset, or content that fits its view, re-enables dragging and
                // sliding.
                mSlidingPanel.setEnableDragViewTouchEvents(true);
                mSlidingPanel.setSlidingEnabled(true);
            }
        }
    }

    /**
     * One-shot collapse hook run by onPanelCollapsed; null means nothing extra happens.
     */
    protected SlidingUpPanelLayout.PanelSlideListener mPanelCollapseAbstractDelegate;


    /**
     * Re-expands the panel on the next frame after a collapse, then removes itself.
     */
    protected SlidingUpPanelLayout.PanelSlideListener mPanelCollapseAndExpandDelegate = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View view, float v) {
        }

        @Override
        public void onPanelCollapsed(View view) {
            mSlidingPanel.post(new Runnable() {
                @Override
                public void run() {
                    mSlidingPanel.expandPane();
                }
            });
            mPanelCollapseAbstractDelegate = null;
        }

        @Override
        public void onPanelExpanded(View view) {
        }

        @Override
        public void onPanelAnchored(View view) {
        }

        @Override
        public void onInterceptSlidingPanelTouchEvent(MotionEvent motionEvent) {

        }

        @Override
        public boolean shouldForwardTouchEvent() {
            return false;
        }
    };

    /**
     * Detaches the layout listener on collapse, so later layouts of the draggable view no longer
     * expand the panel.
     */
    private SlidingUpPanelLayout.PanelSlideListener mPanelRemoveLayoutListenerDelegate = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View view, float v) {
        }

        @Override
        public void onPanelCollapsed(View view) {
            View draggableView = mSlidingPanel.findViewById(mDraggableViewId);

            if (draggableView != null) {
                final int sdk = Build.VERSION.SDK_INT;
                // Before Jelly Bean the removal method is the older removeGlobalOnLayoutListener.
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    draggableView.getViewTreeObserver().removeGlobalOnLayoutListener(mPanelLayoutListener);
                } else {
                    draggableView.getViewTreeObserver().removeOnGlobalLayoutListener(mPanelLayoutListener);
                }
            }

            mPanelCollapseAbstractDelegate = null;
        }

        @Override
        public void onPanelExpanded(View view) {
        }

        @Override
        public void onPanelAnchored(View view) {
        }


        @Override
        public void onInterceptSlidingPanelTouchEvent(MotionEvent motionEvent) {

        }

        @Override
        public boolean shouldForwardTouchEvent() {
            return false;
        }
    };


    /**
     * Runs the subclass's collapse action once, then removes itself.
     */
    protected SlidingUpPanelLayout.PanelSlideListener mPanelCollapseAndTriggerActionDelegate = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View view, float v) {
        }

        @Override
        public void onPanelCollapsed(View view) {
            triggerOnCollapsedAction();
            mPanelCollapseAbstractDelegate = null;
        }

        @Override
        public void onPanelExpanded(View view) {
        }

        @Override
        public void onPanelAnchored(View view) {
        }

        @Override
        public void onInterceptSlidingPanelTouchEvent(MotionEvent motionEvent) {
        }

        @Override
        public boolean shouldForwardTouchEvent() {
            return false;
        }
    };

    /**
     * Called once per collapse while mPanelCollapseAndTriggerActionDelegate is installed.
     */
    protected abstract void triggerOnCollapsedAction();

    @Override
    public void onPanelCollapsed(View view) {
        // The delegate runs first, before dragging is re-enabled and the header height reset.
        if (mPanelCollapseAbstractDelegate != null) {
            mPanelCollapseAbstractDelegate.onPanelCollapsed(view);
        }

        mSlidingPanel.setEnableDragViewTouchEvents(true);
        mSlidingPanel.setSlidingEnabled(true);
        // With 0, getAnchorPoint returns 1 and touches are no longer shifted until the header
        // height is set again.
        mHeaderHeight = 0;

        if (mShouldSendTrackingCloseEvent) {
            // Only "Close" is gated; "Maximize" below is sent on every expansion.
            AnalyticsManager.sendPanelStatusTracking(mFragmentActivity, "Close", getEventCategory());
        }

    }

    @Override
    public void onPanelExpanded(View view) {
        AnalyticsManager.sendPanelStatusTracking(mFragmentActivity, "Maximize", getEventCategory());

    }

    @Override
    public void onPanelAnchored(View view) {
    }


    /**
     * Ths method is supposed to identify a want-to-be-expanded panel gesture and forwards the touch event.
     *
     * @param ev
     */
    public void onInterceptSlidingPanelTouchEvent(final MotionEvent ev) {

        // retrieve only the yOffset only if we have history event at idx 0
        float yOffset = ev.getHistorySize() > 0? ev.getY() - ev.getHistoricalY(0): 0;
        // Stays 0 for any other content type, which counts as scrolled to the top.
        int observeableYOffset = 0;


        if (mObservableScrollView instanceof ObservableScrollView) {
            // if this is an observable scroll view, get is scroll y offset
            observeableYOffset = mObservableScrollView.getScrollY();
        } else if (mObservableScrollView instanceof ObservableListView) {
            // if this is an observable list view, get is scroll y offset
            observeableYOffset = ((ObservableListView) mObservableScrollView).getScrollYHacked();
        }

        // A downward move goes to the panel when the content is at the top or the move began
        // inside the header: previous y 80, current y 95 and header 150 give offset 15 > 0 and 80
        // < 150. Checking yOffset first means getHistoricalY(0) is only reached when history
        // exists.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && yOffset > 0 && (observeableYOffset == 0 || ev.getHistoricalY(0) < mHeaderHeight)) {
            redirectTouchToSlidingPanel(ev, 0);
        } else if (mObservableScrollView != null && shouldForwardTouchEvent()) {
            // just relay the manipulated touch event for now
            if (mObservableScrollView instanceof ObservableScrollView) {
                // Only a scroll view receives the header-shifted event; the return value is
                // ignored.
                mObservableScrollView.onInterceptTouchEvent(manipulateTouchEvent(ev));
            }
        }
    }

    /**
     * Builds a new event with every pointer moved up by the header height: y 400 with header 150
     * becomes 250. Time, action, flags and source are copied.
     */
    private MotionEvent manipulateTouchEvent(MotionEvent ev) {
        MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[ev.getPointerCount()];
        MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[ev.getPointerCount()];

        for (int i = 0; i < ev.getPointerCount(); i++) {
            pointerProperties[i] = new MotionEvent.PointerProperties();
            ev.getPointerProperties(i, pointerProperties[i]);
            pointerCoords[i] = new MotionEvent.PointerCoords();
            ev.getPointerCoords(i, pointerCoords[i]);
            pointerCoords[i].y -= mHeaderHeight;
        }

        MotionEvent evt = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getActionMasked(), ev.getPointerCount(),
                pointerProperties,
                pointerCoords, ev.getMetaState(), ev.getButtonState(), ev.getXPrecision(), ev.getYPrecision(), ev.getDeviceId(),
                ev.getEdgeFlags(), ev.getSource(), ev.getFlags());

        return evt;
    }

    /**
     * True only when content is set and its scroll range exceeds its height: range 2000 and height
     * 800 give true; other ViewGroup types keep a range of 0 and give false.
     */
    public boolean shouldForwardTouchEvent() {
        int maxScrollY = 0;
        if(mObservableScrollView instanceof ObservableScrollView) {
            maxScrollY = ((ObservableScrollView) mObservableScrollView).computeVerticalScrollRange();
        } else if(mObservableScrollView instanceof ObservableListView) {
            maxScrollY = ((ObservableListView) mObservableScrollView).computeVerticalScrollRange();
        }
        return !(mObservableScrollView == null || maxScrollY <= mObservableScrollView.getHeight());
    }

    public ObservableScrollView.Callbacks getScrollViewCallbacks() {
        // When the content returns to the top, the touch is handed to the panel at the reported x;
        // a scroll view needs a previous offset above 0, while a list view redirects on every
        // report at 0.
        ObservableScrollView.Callbacks callbacks = new ObservableScrollView.Callbacks() {

            @Override
            public void onScrollChanged(final int scrollY, int oldY, final float touchX) {
                if (mObservableScrollView instanceof ObservableScrollView) {
                    if (scrollY == 0 && oldY > 0) {
                        redirectTouchToSlidingPanel(null, touchX);
                    }
                } else if(mObservableScrollView instanceof ObservableListView) {
                    if (scrollY == 0) {
                        redirectTouchToSlidingPanel(null, touchX);
                    }
                }
            }


        };
        return callbacks;
    }

    public boolean dismissPanelIfNecessary() {
        // True only when a panel exists and is not collapsed; the collapse listener fires later,
        // when the animation ends.
        boolean shouldDismiss = mSlidingPanel != null && !mSlidingPanel.isCollapsed();

        if (shouldDismiss) {
            mSlidingPanel.collapsePane();
        }
        return shouldDismiss;
    }

    /**
     * Generate and forward fake touch event to sliding panel
     *
     * @param origin
     */
    public void redirectTouchToSlidingPanel(MotionEvent origin, final float fakeX) {
        MotionEvent ev = FakeTouchGenerator.generateMotionEvent(MotionEvent.ACTION_CANCEL);
        MotionEvent evUp = FakeTouchGenerator.generateMotionEvent(MotionEvent.ACTION_UP);
        MotionEvent evDown = FakeTouchGenerator.generateMotionEvent(MotionEvent.ACTION_DOWN);

        // Re-enabled first, since onPanelSlide may have switched both off.
        mSlidingPanel.setEnableDragViewTouchEvents(true);
        mSlidingPanel.setSlidingEnabled(true);

        // With a real event, the panel gets a fresh DOWN at its position and then the event
        // itself, so it treats the move as the start of a drag.
        if (origin != null) {
            evDown.setLocation(origin.getX(), origin.getY());
            evUp.setLocation(origin.getX(), origin.getY());
            ev.setLocation(origin.getX(), origin.getY());
            mSlidingPanel.dispatchTouchEvent(evDown);
            mSlidingPanel.dispatchTouchEvent(origin);
        } else {
            // Without an event, the content receives a cancel at fakeX and the panel an UP and
            // then a DOWN; mObservableScrollView must be set on this path.
            evDown.setLocation(fakeX, evDown.getY());
            evUp.setLocation(fakeX, evDown.getY());
            ev.setLocation(fakeX, evDown.getY());
            mObservableScrollView.dispatchTouchEvent(ev);
            mSlidingPanel.dispatchTouchEvent(evUp);
            mSlidingPanel.dispatchTouchEvent(evDown);
        }
    }

    /**
     * Collapses when fully expanded; any other state, anchored included, expands.
     */
    public void toggleSlidingPanel() {
        if (mSlidingPanel.isExpanded()) {
            mSlidingPanel.collapsePane();
        } else {
            mSlidingPanel.expandPane();
        }
    }

    public abstract String getPageType();

    public abstract String getEventCategory();

    public abstract void sendAnalyticsTrackingOpenEvent();

    public void setShouldSendTrackingCloseEvent(boolean should) {
        this.mShouldSendTrackingCloseEvent = should;
    }

    public void setShouldSendTrackingOpenEvent(boolean should) {
        this.mShouldSendTrackingOpenEvent = should;
    }

    public float getAnchorPoint() {
        // Share of the panel above the header: header 150 in a panel 1000 tall gives 0.85; with
        // header 0 it is 1.
        return 1 - (float) mHeaderHeight / mSlidingPanel.getHeight();
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public void setObservableScroll(ViewGroup observableScrollView) {
        mObservableScrollView = observableScrollView;
    }


    /**
     * One-shot: acts on the first layout in which both views exist and then detaches itself.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mPanelLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            View draggableView = mSlidingPanel.findViewById(mDraggableViewId);
            View headerView = mSlidingPanel.findViewById(mHeaderViewId);

            if (draggableView == null || headerView == null) {
                return;
            }
            final int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                draggableView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                draggableView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // Expansion happens after removal, so the expansion's own layout passes do not run
            // this again.
            expandHeader();
            // Ensures the listener is also detached if the panel collapses.
            mPanelCollapseAbstractDelegate = mPanelRemoveLayoutListenerDelegate;
            if (mShouldSendTrackingOpenEvent) {
                sendAnalyticsTrackingOpenEvent();
            }
        }
    };

    /**
     * Stores the ids that expandHeader and the listeners look up, and returns the same listener
     * instance on every call.
     */
    public ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListenerForDraggableView(int draggableViewId, int headerViewId) {
        mDraggableViewId = draggableViewId;
        mHeaderViewId = headerViewId;
        return mPanelLayoutListener;
    }

}
