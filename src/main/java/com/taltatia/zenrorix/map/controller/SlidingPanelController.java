/*
 * Coordinates a sliding-up panel with a scrollable view inside it. For each gesture it decides
 * whether the gesture drags the panel or scrolls the content. Once the header and draggable view
 * are laid out, it expands the panel just far enough to show them. Subclasses supply the page
 * type, the event category, open tracking and an action to run on collapse. The panel reports
 * slide, collapse and expand events here. onPanelCollapsed first hands off to the one-shot
 * delegate in mPanelCollapseAbstractDelegate, which clears itself after running. Most touch
 * handling is skipped while no scroll view has been set.
 */
package com.taltatia.zenrorix.map.controller;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.taltatia.common.utils.FakeTouchGenerator;
import com.taltatia.common.views.ObservableListView;
import com.taltatia.common.views.ObservableScrollView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.sothree.slidinguplegacy.SlidingUpPanelLayout;

import javax.inject.Inject;

public abstract class SlidingPanelController implements SlidingUpPanelLayout.PanelSlideListener {

    protected FragmentActivity mFragmentActivity;

    @Inject
    protected GoogleAnalyticsManager mGoogleAnalyticsManager;

    /**
     * Typed as ViewGroup so it can hold either an ObservableScrollView or an ObservableListView.
     * The touch code tells them apart with instanceof and treats any other type as having scroll
     * position 0.
     */
    protected ViewGroup mObservableScrollView;

    protected SlidingUpPanelLayout mSlidingPanel;
    /**
     * Pixel height of the header band. It is set by expandHeader or setHeaderHeight and reset to 0
     * on each collapse. Touch handling uses it to offset coordinates and to detect gestures that
     * start inside the header.
     */
    protected int mHeaderHeight;

    protected boolean mShouldSendTrackingCloseEvent = true;
    protected boolean mShouldSendTrackingOpenEvent = true;

    private static final String TAG = SlidingPanelController.class.getSimpleName();

    protected int mDraggableViewId;
    protected int mHeaderViewId;

    /**
     * Hook consulted at the start of onPanelCollapsed. While null, a collapse does only the base
     * work.
     */
    protected SlidingUpPanelLayout.PanelSlideListener mPanelCollapseAbstractDelegate;

    public SlidingPanelController(SlidingUpPanelLayout slidingPanel, FragmentActivity ctx) {
        mSlidingPanel = slidingPanel;
        mFragmentActivity = ctx;
        // Fills mGoogleAnalyticsManager, which the collapse and expand callbacks use for tracking.
        AppDependencyInjection.getComponent(ctx).inject(this);
    }

    public abstract String getPageType();

    /**
     * Does nothing unless both stored ids resolve to views. It also records the header height for
     * the touch code.
     */
    public void expandHeader() {
        View draggableView = mSlidingPanel.findViewById(mDraggableViewId);
        View headerView = mSlidingPanel.findViewById(mHeaderViewId);
        if (draggableView != null && headerView != null) {
            float draggableViewHeight = draggableView.getHeight();
            mHeaderHeight = headerView.getHeight();
            float hintHeight = 0;
            // hintHeight stays 0, so the anchor is 1 minus the share of the panel height the two
            // views take: a draggable view of 200, a header of 100 and a panel of 1000 give 0.7.
            float anchorPoint = 1.0f - ((hintHeight + mHeaderHeight + draggableViewHeight) / mSlidingPanel.getHeight());

            // When the two views fill the panel or more, the anchor is 0 or below and the pane
            // expands fully instead.
            if (anchorPoint > 0.0f) {
                mSlidingPanel.expandPane(anchorPoint);
            } else {
                mSlidingPanel.expandPane();
            }
        }
    }

    public ObservableScrollView.Callbacks getScrollViewCallbacks() {
        // Hands the gesture to the panel when the content reaches the top, so a further downward
        // drag moves the panel. A scroll view triggers only on the move that lands at 0 from a
        // positive offset. A list view triggers on every callback that reports 0.
        return new ObservableScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int scrollY, int oldScrollY, float touchX) {
                if (mObservableScrollView instanceof ObservableScrollView) {
                    if (scrollY == 0 && oldScrollY > 0) {
                        redirectTouchToSlidingPanel(null, touchX);
                    }
                } else if (mObservableScrollView instanceof ObservableListView) {
                    if (scrollY == 0) {
                        redirectTouchToSlidingPanel(null, touchX);
                    }
                }
            }
        };
    }

    /**
     * Returns whether a collapse was started. Any pending delegate then runs from
     * onPanelCollapsed.
     */
    public boolean dismissPanelIfNecessary() {
        if (mSlidingPanel != null && !mSlidingPanel.isCollapsed()) {
            mSlidingPanel.collapsePane();
            return true;
        }
        return false;
    }

    /**
     * With a real event, the panel receives a synthetic down at that event's position and then the
     * event itself, so dragging starts where the finger is. With null, the scroll view's gesture
     * is cancelled and the panel receives an up and then a down at touchX, using the synthetic
     * event's own y.
     */
    public void redirectTouchToSlidingPanel(MotionEvent event, float touchX) {
        MotionEvent cancelEvent = FakeTouchGenerator.generateMotionEvent(MotionEvent.ACTION_CANCEL);
        MotionEvent upEvent = FakeTouchGenerator.generateMotionEvent(MotionEvent.ACTION_UP);
        MotionEvent downEvent = FakeTouchGenerator.generateMotionEvent(MotionEvent.ACTION_DOWN);

        // Dragging must be switched back on first, since onPanelSlide may have turned both flags
        // off.
        mSlidingPanel.setEnableDragViewTouchEvents(true);
        mSlidingPanel.setSlidingEnabled(true);
        if (event != null) {
            downEvent.setLocation(event.getX(), event.getY());
            upEvent.setLocation(event.getX(), event.getY());
            cancelEvent.setLocation(event.getX(), event.getY());
            mSlidingPanel.dispatchTouchEvent(downEvent);
            mSlidingPanel.dispatchTouchEvent(event);
        } else {
            downEvent.setLocation(touchX, downEvent.getY());
            upEvent.setLocation(touchX, downEvent.getY());
            cancelEvent.setLocation(touchX, downEvent.getY());
            mObservableScrollView.dispatchTouchEvent(cancelEvent);
            mSlidingPanel.dispatchTouchEvent(upEvent);
            mSlidingPanel.dispatchTouchEvent(downEvent);
        }
    }

    public void toggleSlidingPanel() {
        if (mSlidingPanel.isExpanded()) {
            mSlidingPanel.collapsePane();
        } else {
            mSlidingPanel.expandPane();
        }
    }

    public void setShouldSendTrackingCloseEvent(boolean shouldSendTrackingCloseEvent) {
        mShouldSendTrackingCloseEvent = shouldSendTrackingCloseEvent;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (mObservableScrollView != null) {
            // At an offset of exactly 0 with scrollable content, the panel gives up the gesture.
            // Sliding is set to false (the guard just found forwarding true), the panel and the
            // scroll view both receive a cancel, and an expand is posted to run after this
            // callback. Any other offset, or content that fits, re-enables dragging.
            if (slideOffset == 0 && shouldForwardTouchEvent()) {
                if (mSlidingPanel.isSlidingEnabled() && !mSlidingPanel.isCollapsed()) {
                    MotionEvent cancelEvent = FakeTouchGenerator.generateMotionEvent(MotionEvent.ACTION_CANCEL);
                    mSlidingPanel.setEnableDragViewTouchEvents(false);
                    mSlidingPanel.setSlidingEnabled(!shouldForwardTouchEvent());
                    mSlidingPanel.dispatchTouchEvent(cancelEvent);
                    mSlidingPanel.post(new Runnable() {
                        @Override
                        public void run() {
                            mSlidingPanel.expandPane();
                        }
                    });
                    mObservableScrollView.dispatchTouchEvent(cancelEvent);
                }
            } else {
                mSlidingPanel.setEnableDragViewTouchEvents(true);
                mSlidingPanel.setSlidingEnabled(true);
            }
        }
    }

    public void setShouldSendTrackingOpenEvent(boolean shouldSendTrackingOpenEvent) {
        mShouldSendTrackingOpenEvent = shouldSendTrackingOpenEvent;
    }

    /**
     * @return Returns the anchorPoint as the height as a fraction of the parent's height.
     */
    public float getAnchorPoint() {
        // A header of 100 in a panel of 1000 gives 0.9. After a collapse resets mHeaderHeight to
        // 0, this returns 1.0 until the height is set again.
        return (1.0f - ((float) mHeaderHeight / mSlidingPanel.getHeight()));
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public void setObservableScroll(ViewGroup observableScroll) {
        mObservableScrollView = observableScroll;
    }

    @Override
    public void onPanelCollapsed(View panel) {
        if (mPanelCollapseAbstractDelegate != null) {
            // The delegate runs before touch state and header height are reset, so it still sees
            // the values from before the collapse.
            mPanelCollapseAbstractDelegate.onPanelCollapsed(panel);
        }
        mSlidingPanel.setEnableDragViewTouchEvents(true);
        mSlidingPanel.setSlidingEnabled(true);
        // Zeroing here makes the next expansion measure or receive the header height afresh.
        mHeaderHeight = 0;
        // Subclasses whose category is null or empty send no close event.
        if (mShouldSendTrackingCloseEvent && !TextUtils.isEmpty(getEventCategory())) {
            mGoogleAnalyticsManager.sendPanelStatusTracking("Close", getEventCategory());
        }
    }

    /**
     * Removes the listener when the first layout is done. Then expands the header if needed,
     * sets up delegation to remove the listener on collapse and sends the open tracking event.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mPanelLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final View draggableView = mSlidingPanel.findViewById(mDraggableViewId);
                    final View headerView = mSlidingPanel.findViewById(mHeaderViewId);

                    // Until both views exist, this listener stays registered and retries on each
                    // layout pass. Once they exist it unregisters itself, so the expansion and the
                    // open event happen once per registration.
                    if (draggableView != null && headerView != null) {
                        // The removal method got its current name at API 16, so older releases
                        // need the deprecated name.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            draggableView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            draggableView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // Skipping this when the panel is already expanded keeps a relayout from
                        // shrinking a fully open panel back to the header anchor.
                        if (!mSlidingPanel.isExpanded()) {
                            expandHeader();
                        }

                        // Overwrites any pending delegate, so the next collapse also detaches this
                        // listener.
                        mPanelCollapseAbstractDelegate = mPanelRemoveLayoutListenerDelegate;

                        if (mShouldSendTrackingOpenEvent) {
                            sendAnalyticsTrackingOpenEvent();
                        }
                    }
                }
            };

    public abstract void sendAnalyticsTrackingOpenEvent();

    /**
     * Stores the ids of the draggable view and the header view and returns the layout listener
     * that expands the panel once it has been laid out.
     *
     * @param draggableViewId : The id for the view of the panel that is draggable.
     *                        For example, the id in SlidingUpPanelLayout of android:id="@+id/dragView" does
     *                        findViewById(R.id.dragView) to make a draggable view.
     *                        The name "dragView" is arbitrary.
     * @param headerViewId    : The id for the view at the top of the panel that serves as a "hint bar"
     *                        if the draggable view were 0 height. The height of this view is used
     *                        when programmatically expanding the panel.
     */
    public ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListenerForDraggableView(int draggableViewId, int headerViewId) {
        // The ids go into fields shared with expandHeader and the delegates, so a second call
        // redirects every later lookup. The same listener instance is returned each time.
        mDraggableViewId = draggableViewId;
        mHeaderViewId = headerViewId;

        return mPanelLayoutListener;
    }

    public abstract String getEventCategory();

    /**
     * When the panel collapses, this is called if set before. Set this in a subclass to perform any operation needed on collapse.
     * Set mPanelCollapseAbstractDelegate = mPanelCollapseAndTriggerActionDelegate when you need the panel to collapse before
     * doing an action.
     */
    protected abstract void triggerOnCollapsedAction();

    /**
     * Removes the {@link android.view.ViewTreeObserver.OnGlobalLayoutListener} from the draggable view
     * once the panel has collapsed.
     */
    private SlidingUpPanelLayout.PanelSlideListener mPanelRemoveLayoutListenerDelegate = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {

        }

        @Override
        public void onPanelCollapsed(View panel) {
            // If the draggable view can no longer be found, removal is skipped, but the delegate
            // still clears itself.
            View draggableView = mSlidingPanel.findViewById(mDraggableViewId);

            if (draggableView != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    draggableView.getViewTreeObserver().removeGlobalOnLayoutListener(mPanelLayoutListener);
                } else {
                    draggableView.getViewTreeObserver().removeOnGlobalLayoutListener(mPanelLayoutListener);
                }
            }

            // Clearing the delegate after one run makes it fire on a single collapse only.
            mPanelCollapseAbstractDelegate = null;
        }

        @Override
        public void onPanelExpanded(View panel) {

        }

        @Override
        public void onPanelAnchored(View panel) {

        }

        @Override
        public void onInterceptSlidingPanelTouchEvent(MotionEvent ev) {

        }

        @Override
        public boolean shouldForwardTouchEvent() {
            return false;
        }
    };

    /**
     * Use this if you need a panel to collapse to then perform another action, such as navigating to a new panel.
     */
    protected SlidingUpPanelLayout.PanelSlideListener mPanelCollapseAndTriggerActionDelegate = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {

        }

        @Override
        public void onPanelCollapsed(View panel) {
            triggerOnCollapsedAction();
            // The action runs once, and later collapses fall back to the base behaviour.
            mPanelCollapseAbstractDelegate = null;
        }

        @Override
        public void onPanelExpanded(View panel) {

        }

        @Override
        public void onPanelAnchored(View panel) {

        }

        @Override
        public void onInterceptSlidingPanelTouchEvent(MotionEvent ev) {

        }

        @Override
        public boolean shouldForwardTouchEvent() {
            return false;
        }
    };

    protected SlidingUpPanelLayout.PanelSlideListener mPanelCollapseAndExpandDelegate = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {

        }

        @Override
        public void onPanelCollapsed(View panel) {
            // Posting defers the expand until the current collapse callbacks have returned.
            mSlidingPanel.post(new Runnable() {
                @Override
                public void run() {
                    mSlidingPanel.expandPane();
                }
            });
            mPanelCollapseAbstractDelegate = null;
        }

        @Override
        public void onPanelExpanded(View panel) {

        }

        @Override
        public void onPanelAnchored(View panel) {

        }

        @Override
        public void onInterceptSlidingPanelTouchEvent(MotionEvent ev) {

        }

        @Override
        public boolean shouldForwardTouchEvent() {
            return false;
        }
    };

    @Override
    public void onPanelExpanded(View panel) {
        // Unlike the close event, maximize tracking has no flag and depends only on a non-empty
        // category.
        if (!TextUtils.isEmpty(getEventCategory())) {
            mGoogleAnalyticsManager.sendPanelStatusTracking("Maximize", getEventCategory());
        }
    }

    @Override
    public void onPanelAnchored(View panel) {

    }

    @Override
    public void onInterceptSlidingPanelTouchEvent(MotionEvent ev) {
        // deltaY compares the current y with the oldest y batched into this event, so a positive
        // value means the finger moved down. An event with no history keeps 0 and is never
        // redirected.
        float deltaY = 0f;

        if (ev.getHistorySize() > 0) {
            deltaY = ev.getY() - ev.getHistoricalY(0);
        }

        int scrollPosition = 0;
        if (mObservableScrollView instanceof ObservableScrollView) {
            scrollPosition = mObservableScrollView.getScrollY();
        } else if (mObservableScrollView instanceof ObservableListView) {
            // List views report their offset through getScrollYHacked instead of getScrollY.
            scrollPosition = ((ObservableListView) mObservableScrollView).getScrollYHacked();
        }

        // A downward move goes to the panel when the content is at the top or the batch began
        // above the header's bottom edge. Otherwise, if the content can scroll, a scroll view
        // receives a shifted copy of the event; list views receive nothing in that branch.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && deltaY > 0 && (scrollPosition == 0 || ev.getHistoricalY(0) < mHeaderHeight)) {
            redirectTouchToSlidingPanel(ev, 0);
        } else if (mObservableScrollView != null && shouldForwardTouchEvent()) {
            if (mObservableScrollView instanceof ObservableScrollView) {
                mObservableScrollView.onInterceptTouchEvent(manipulateTouchEvent(ev));
            }
        }
    }

    private MotionEvent manipulateTouchEvent(MotionEvent ev) {
        MotionEvent.PointerProperties pointerProperties[] = new MotionEvent.PointerProperties[ev.getPointerCount()];
        MotionEvent.PointerCoords pointerCoords[] = new MotionEvent.PointerCoords[ev.getPointerCount()];

        for (int i = 0; i < ev.getPointerCount(); i++) {
            pointerProperties[i] = new MotionEvent.PointerProperties();
            ev.getPointerProperties(i, pointerProperties[i]);
            pointerCoords[i] = new MotionEvent.PointerCoords();
            ev.getPointerCoords(i, pointerCoords[i]);

            // Converts to the scroll view's coordinates by removing the header height and the
            // panel's top padding: y 500 with a header of 100 and padding of 20 becomes 380.
            pointerCoords[i].y -= mHeaderHeight + mSlidingPanel.getPaddingTop();
        }

        // Every other field is copied from the original, so only the y coordinates differ.
        MotionEvent evt = MotionEvent.obtain(ev.getDownTime(),
            ev.getEventTime(), ev.getActionMasked(), ev.getPointerCount(), pointerProperties, pointerCoords, ev.getMetaState(), ev
                .getButtonState(), ev.getXPrecision(), ev.getYPrecision(), ev.getDeviceId(), ev.getEdgeFlags(), ev
                .getSource(), ev.getFlags());

        return evt;
    }

    @Override
    public boolean shouldForwardTouchEvent() {
        // Forwarding applies only when the content is taller than its viewport: a scroll range of
        // 1500 in an 800px view gives true, and 800 or less gives false. A null scroll view or one
        // of another type gives false.
        int scrollViewHeight = 0;
        if (mObservableScrollView instanceof ObservableScrollView) {
            scrollViewHeight = ((ObservableScrollView) mObservableScrollView).computeVerticalScrollRange();
        } else if (mObservableScrollView instanceof ObservableListView) {
            scrollViewHeight = ((ObservableListView) mObservableScrollView).computeVerticalScrollRange();
        }

        return mObservableScrollView != null && scrollViewHeight > mObservableScrollView.getHeight();
    }
}
