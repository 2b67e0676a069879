/*
 * Shows a layout, chosen by resource id, at a given position inside the window by setting the
 * margins of its root view. newInstance packs the layout id, a width and height in dp, and an x/y
 * position into the arguments. onCreateView inflates the layout. onViewCreated then reads the
 * display size, converts the dp sizes to pixels and calls setPosition. setPosition can be called
 * again later to move the view. It depends on those window and layout sizes, so it only places the
 * view correctly after onViewCreated has run.
 */
package de.zenrorix.android.fragment;

import android.app.Service;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import de.zenrorix.android.utils.BitmapUtils;

public class FloatingFragment extends Fragment {

	private static final String KEY_LAYOUT_ID = "layoutId";

	private static final String KEY_LAYOUT_WIDTH = "layoutWidth";
	private static final String KEY_LAYOUT_HEIGHT = "layoutHeight";
	
	private static final String KEY_POS_X = "posX";
	private static final String KEY_POS_Y = "posY";
	
	private View mLayout;
	
	private int mWindowWidth;
	private int mWindowHeight;
	
	private int mActionBarHeight;
	
	private int mLayoutWidth;
	private int mLayoutHeight;

	public static FloatingFragment newInstance(int layoutId, int width, int height, int posX, int posY) {
		FloatingFragment frag = new FloatingFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_LAYOUT_ID, layoutId);
		args.putInt(KEY_LAYOUT_WIDTH, width);
		args.putInt(KEY_LAYOUT_HEIGHT, height);
		args.putInt(KEY_POS_X, posX);
		args.putInt(KEY_POS_Y, posY);
		
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layoutId = getArguments().getInt(KEY_LAYOUT_ID);
		// Inflated without a parent, so the root gets layout params only once it is attached to a
		// container.
		View view = inflater.inflate(layoutId, null);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		Bundle args = getArguments();

		WindowManager wm = (WindowManager) getActivity().getSystemService(Service.WINDOW_SERVICE);
		
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
		this.mWindowWidth = size.x;
        this.mWindowHeight = size.y;
        
        // Width and height arrive in dp and are converted to pixels, matching the pixel display
        // size read above.
        mLayoutWidth = (int) BitmapUtils.convertDpToPixel(args.getInt(KEY_LAYOUT_WIDTH), getActivity());
        mLayoutHeight = (int) BitmapUtils.convertDpToPixel(args.getInt(KEY_LAYOUT_HEIGHT), getActivity());
        
        if(getActivity().getActionBar() != null) {
        	mActionBarHeight = getActivity().getActionBar().getHeight();
        }
    	
		mLayout = view;
		setPosition(args.getInt(KEY_POS_X), args.getInt(KEY_POS_Y));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView() {
		// Returns the view stored in onViewCreated, so this is null until then.
		return mLayout;
	}
	
	/**
	 * posX is the left edge and posY is the vertical centre of the layout, both in pixels.
	 */
	public void setPosition(int posX, int posY) {
		int leftOffset;
		int rightOffset;
		int topOffset;
		
		// Negative x is clamped to 0. For example, with a window 1080 wide and a layout 300 wide,
		// posX -50 gives left 0 and right 780.
		leftOffset = Math.max(posX, 0);
		rightOffset = mWindowWidth - mLayoutWidth - leftOffset;
		
		// An x past the right limit pins the view to the right edge. With the same sizes, posX 900
		// exceeds 780, giving left 780 and right 0.
		if(posX > mWindowWidth - mLayoutWidth) {
			leftOffset = mWindowWidth - mLayoutWidth;
			rightOffset = 0;
		}
		
		// Half the layout height is subtracted so that posY becomes the centre. For example,
		// height 200 and posY 50 gives -50, which is then clamped to 0.
		topOffset = posY - (int)(mLayoutHeight*0.5);

		// Top is kept between 0 and the window height minus the layout height, so the view stays
		// on the screen.
		if(topOffset > this.mWindowHeight - mLayoutHeight) {
			topOffset = this.mWindowHeight - mLayoutHeight;

		} else if(topOffset <= 0) {
			topOffset = 0;
		}
		
		// lp stays null if the layout is not yet set, has no params, or has params of another
		// type; in all these cases no margins are applied.
		RelativeLayout.LayoutParams lp = null;
		try {
			if(mLayout != null) lp = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
		} catch(ClassCastException e) {
			Log.e("FloatingFragment", "Fragment's root view must be a RelativeLayout");
		}
		
		if(lp != null) {
			lp.setMargins(leftOffset, topOffset, rightOffset, 0);
			mLayout.setLayoutParams(lp);
		}
	}
}
