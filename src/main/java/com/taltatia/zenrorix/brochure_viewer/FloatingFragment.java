package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.BitmapUtils;

/**
 * This class is used to display a floating layout into a root view.
 * It can be mounted once and moved using {@link com.taltatia.zenrorix.brochure_viewer.FloatingFragment#setPosition(int, int)}.
 * In order to unmount it, just remove the Fragment.
 * The position passed on instantiation is used as the layout's left edge and vertical center.
 * If the layout is dropped out of bounds this class will calculate the best position.
 */
public class FloatingFragment extends Fragment {

    private static final String KEY_LAYOUT_ID = "layoutId";
    private static final String KEY_LAYOUT_WIDTH = "layoutWidth";
    private static final String KEY_LAYOUT_HEIGHT = "layoutHeight";
    private static final String KEY_POS_X = "posX";
    private static final String KEY_POS_Y = "posY";

    private int mWindowWidth;
    private int mWindowHeight;

    private int mLayoutWidth;
    private int mLayoutHeight;
    private int mActionBarHeight;
    private View mLayout;

    /**
     * @param layoutId     Id of a layout to be inflated. Its parent must be a FrameLayout.
     * @param layoutWidth  Layout's width in dp.
     * @param layoutHeight Layout's height in dp.
     * @param posX         Layout's initial left X coordinate.
     * @param posY         Layout's initial Y coordinate.
     * @return A new instance of this class.
     */
    public static FloatingFragment newInstance(int layoutId, int layoutWidth, int layoutHeight, int posX, int posY) {
        FloatingFragment frag = new FloatingFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_ID, layoutId);
        args.putInt(KEY_LAYOUT_WIDTH, layoutWidth);
        args.putInt(KEY_LAYOUT_HEIGHT, layoutHeight);
        args.putInt(KEY_POS_X, posX);
        args.putInt(KEY_POS_Y, posY);
        frag.setArguments(args);
        return frag;
    }

    /**
     * The container is passed without attaching, so the root view gets the parent's layout params,
     * which setPosition then casts and edits.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(KEY_LAYOUT_ID), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mWindowWidth = size.x;
        mWindowHeight = size.y;
        // Width and height arrive in dp and are converted to pixels, with the fraction dropped by
        // the int cast.
        mLayoutWidth = (int) BitmapUtils.convertDpToPixel(args.getInt(KEY_LAYOUT_WIDTH), getActivity());
        mLayoutHeight = (int) BitmapUtils.convertDpToPixel(args.getInt(KEY_LAYOUT_HEIGHT), getActivity());

        if (getActivity().getActionBar() != null) {
            mActionBarHeight = getActivity().getActionBar().getHeight();
        }

        mLayout = view;

        // Must run after the sizes above are set. Before onViewCreated they are 0 and mLayout is
        // null, so an earlier setPosition applies nothing.
        setPosition(args.getInt(KEY_POS_X), args.getInt(KEY_POS_Y));
    }

    /**
     * Returns null until onViewCreated has run.
     */
    @Override
    public View getView() {
        return mLayout;
    }

    /**
     * Sets a new position for this layout in the parent.
     *
     * @param topX New X coordinate.
     * @param topY New Y coordinate.
     */
    public void setPosition(int topX, int topY) {

        // Left is clamped to 0 through window width minus layout width, and right takes the rest,
        // so left + width + right equals the window width. For example, a 1080 window, a 300
        // layout and topX 900 give left 780 and right 0.
        int left = Math.max(topX, 0); // 'left' and 'right' margins must be bigger than 0
        if (topX > mWindowWidth - mLayoutWidth) {
            left = mWindowWidth - mLayoutWidth; // 'right' margin must be bigger than 0
        }
        int right = mWindowWidth - mLayoutWidth - left;
        // topY is the vertical center, so half the height is subtracted: height 200 at topY 500
        // gives top 400. The clamp is 0 through window height minus layout height.
        int top = topY - (int) (mLayoutHeight * 0.5);
        if (top > mWindowHeight - mLayoutHeight) {
            top = mWindowHeight - mLayoutHeight; // layout must stay within window height
        } else if (top <= 0) {
            top = 0; // 'top' margin must be bigger than 0
        }

        FrameLayout.LayoutParams params = null;
        try {
            if (mLayout != null) {
                params = (FrameLayout.LayoutParams) mLayout.getLayoutParams();
            }
        } catch (ClassCastException e) {
            Hipster.e("Fragment's root view must be a FrameLayout");
        }

        if (params != null) {
            // The bottom margin stays 0; the position comes only from the left, top and right
            // margins.
            params.setMargins(left, top, right, 0);
            mLayout.setLayoutParams(params);
        }
    }
}
