/*
 * Stand-in for the app's fork of the SlidingUpPanel library (the "pane" API with isCollapsed,
 * setIsTransparent and a listener that also sees intercepted touches; no release has it, and this legacy
 * package is on no registry).
 */
package com.sothree.slidinguplegacy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A layout of two children: the first is the main content, the second the panel, which is as tall as the
 * layout. Collapsed, the panel shows panelHeight pixels at the bottom; expanded, it covers the layout. The slide
 * offset is 0 when expanded and 1 when collapsed; expandPane(anchor) stops it at that offset, the panel's
 * top then being at that fraction of the height. The user can drag the panel when sliding and drag-view
 * touch events are both enabled; when released, it settles at the nearest of collapsed, anchor and
 * expanded.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /** Told where the panel is and what the user does to it. */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        /** Sees each touch event that reaches the layout while the panel cannot be dragged. */
        void onInterceptSlidingPanelTouchEvent(MotionEvent ev);

        boolean shouldForwardTouchEvent();
    }

    private enum State { EXPANDED, ANCHORED, COLLAPSED }

    private final Paint fadePaint = new Paint();
    private final int touchSlop;

    private int panelHeight;
    private int coveredFadeColor;
    private boolean transparent;
    private boolean slidingEnabled = true;
    private boolean dragViewTouchEvents = true;
    private PanelSlideListener panelSlideListener;

    private float slideOffset = 1f;
    private float anchorPoint = -1f;
    private State state = State.COLLAPSED;

    private boolean dragging;
    private boolean touchInPanel;
    private float downX;
    private float downY;
    private float downOffset;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** How much of the panel shows, in pixels, when it is collapsed. */
    public void setPanelHeight(int height) {
        panelHeight = Math.max(0, height);
        requestLayout();
    }

    /** The color laid over the main content, strongest when the panel is expanded. */
    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    /** If transparent, the main content takes the whole height and the collapsed panel lies over it. */
    public void setIsTransparent(boolean isTransparent) {
        transparent = isTransparent;
        requestLayout();
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    /** Whether a touch on the panel may drag it. */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public void expandPane() {
        expandPane(0f);
    }

    /** Slides the panel up until its top is at anchorPoint (0 to 1) of the height; 0 expands it fully. */
    public void expandPane(float anchorPoint) {
        float offset = Math.max(0f, Math.min(1f, anchorPoint));
        if (offset > 0f && offset < 1f) {
            this.anchorPoint = offset;
        }
        moveTo(offset);
    }

    public void collapsePane() {
        moveTo(1f);
    }

    /** True while the panel is open, fully or at an anchor. */
    public boolean isExpanded() {
        return state == State.EXPANDED || state == State.ANCHORED;
    }

    public boolean isCollapsed() {
        return state == State.COLLAPSED;
    }

    /** The height of the part of the panel on screen, in pixels. */
    public int getPanelVisibleHeight() {
        View panel = getPanel();
        if (panel == null) {
            return 0;
        }
        return Math.max(0, getHeight() - getPaddingBottom() - panel.getTop());
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int contentBottom() {
        return getHeight() - getPaddingBottom();
    }

    /** How far the panel can travel, in pixels. */
    private int slideRange() {
        View panel = getPanel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    private int panelTopFor(float offset) {
        int collapsedTop = contentBottom() - panelHeight;
        return collapsedTop - Math.round((1f - offset) * slideRange());
    }

    /**
     * The panel jumps to the new offset at once, and onPanelSlide fires a single time before the
     * state callback; SlidingUpPanel instead slides the panel there with a ViewDragHelper
     * animation, calling onPanelSlide on each frame.
     */
    private void moveTo(float offset) {
        if (offset == slideOffset && state == stateFor(offset)) {
            return;
        }
        // The state changes first, so the listener's onPanelSlide already sees where the panel is going.
        state = stateFor(offset);
        setSlideOffset(offset);
        View panel = getPanel();
        if (panelSlideListener != null) {
            if (state == State.EXPANDED) {
                panelSlideListener.onPanelExpanded(panel);
            } else if (state == State.COLLAPSED) {
                panelSlideListener.onPanelCollapsed(panel);
            } else {
                panelSlideListener.onPanelAnchored(panel);
            }
        }
    }

    private static State stateFor(float offset) {
        return offset <= 0f ? State.EXPANDED : offset >= 1f ? State.COLLAPSED : State.ANCHORED;
    }

    private void setSlideOffset(float offset) {
        slideOffset = offset;
        View panel = getPanel();
        if (panel != null && getHeight() > 0) {
            panel.offsetTopAndBottom(panelTopFor(offset) - panel.getTop());
            invalidate();
        }
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(panel, offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure spec modes are ignored and the sizes are taken as given; SlidingUpPanel
        // throws IllegalStateException unless the width and the height are exact or match_parent.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The panel is as tall as the layout; the content leaves room for the collapsed panel unless
            // the panel is transparent.
            int childHeight = i == 0 && !transparent ? Math.max(0, innerHeight - panelHeight) : innerHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        View content = getChildAt(0);
        if (content != null) {
            content.layout(left, getPaddingTop(), left + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            int top = panelTopFor(slideOffset);
            panel.layout(left, top, left + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        View panel = getPanel();
        if (child == getChildAt(0) && panel != null && Color.alpha(coveredFadeColor) > 0 && slideOffset < 1f) {
            int alpha = (int) (Color.alpha(coveredFadeColor) * (1f - slideOffset));
            fadePaint.setColor((coveredFadeColor & 0x00ffffff) | (alpha << 24));
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(),
                    Math.min(child.getBottom(), panel.getTop()), fadePaint);
        }
        return result;
    }

    private boolean canDrag() {
        return slidingEnabled && dragViewTouchEvents && getPanel() != null && slideRange() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || !dragViewTouchEvents) {
            dragging = false;
            if (panelSlideListener != null) {
                panelSlideListener.onInterceptSlidingPanelTouchEvent(ev);
            }
            return false;
        }
        if (!canDrag()) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return touchInPanel && passedSlop(ev);
            default:
                dragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return touchInPanel;
            case MotionEvent.ACTION_MOVE:
                if (touchInPanel && (dragging || passedSlop(ev))) {
                    float range = slideRange();
                    float offset = downOffset + (ev.getY() - downY) / range;
                    setSlideOffset(Math.max(0f, Math.min(1f, offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        View panel = getPanel();
        downX = ev.getX();
        downY = ev.getY();
        downOffset = slideOffset;
        dragging = false;
        touchInPanel = panel != null && ev.getY() >= panel.getTop() && ev.getY() < panel.getBottom();
    }

    /** A drag starts with a mostly vertical move past the touch slop, in a direction the panel can go. */
    private boolean passedSlop(MotionEvent ev) {
        float dy = ev.getY() - downY;
        boolean canMove = dy < 0 ? slideOffset > 0f : slideOffset < 1f;
        if (canMove && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
            dragging = true;
        }
        return dragging;
    }

    /** After a drag, the panel goes to the nearest of expanded, anchor and collapsed. */
    private void settle() {
        // Only the release position counts here; SlidingUpPanel also weighs the fling velocity, so
        // a quick flick there can open or close a panel that this layout would snap back.
        float target = slideOffset < 0.5f ? 0f : 1f;
        if (anchorPoint > 0f && Math.abs(slideOffset - anchorPoint) < Math.abs(slideOffset - target)) {
            target = anchorPoint;
        }
        state = null;
        moveTo(target);
    }
}
