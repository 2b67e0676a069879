/*
 * Shows a horizontal strip of preview thumbnails, one per image URL, and reports taps on them to
 * the hosting activity. The URL array and starting position travel in the argument bundle built by
 * newInstance. They are read back in onCreate, after injection has filled the image loader and the
 * tracking notifier. onCreateView builds the gallery and its adapter. A global layout listener,
 * added in onActivityCreated and removed in onDestroyView, keeps the strip's bottom margin equal
 * to the action bar height in portrait, and the host can move the selection later with
 * setCurrentPosition.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.taltatia.common.network.Pikasso;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.events.BrochureViewerPreviewNavigationUsed;
import com.velmenix.android.R;

import java.lang.reflect.Field;

import javax.inject.Inject;

public class PreviewFragment extends Fragment {

    private static final String TAG = "PreviewFragment";

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    /**
     * Stays null when the host activity does not implement the interface; taps are then ignored
     * entirely, tracking included.
     */
    private OnPreviewClickedListener mListener;
    private int mPosition;

    @Inject
    Pikasso mPikasso;

    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    private String[] mUrls;
    private Gallery mGallery;

    /**
     * Puts the values in the argument bundle rather than in fields so they are restored when the
     * fragment is recreated; onCreate reads that bundle without a null check, so the fragment is
     * meant to be built through this method.
     */
    public static PreviewFragment newInstance(int position, String... urls) {
        PreviewFragment f = new PreviewFragment();
        Bundle args = new Bundle();
        args.putStringArray(EXTRA_URLS, urls);
        args.putInt(EXTRA_POSITION, position);
        f.setArguments(args);
        return f;
    }

    public PreviewFragment() {
    }

    public interface OnPreviewClickedListener {
        void onPreviewClicked(int position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails when the host does not implement the listener; the exception is only
            // printed and mListener keeps its previous value.
            mListener = (OnPreviewClickedListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view exists, so mPikasso is set by the time the adapter starts
        // loading images.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        mUrls = getArguments().getStringArray(EXTRA_URLS);
        mPosition = getArguments().getInt(EXTRA_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bottom gravity pins the strip to the bottom of a FrameLayout parent; the layout listener
        // adds the action bar margin afterwards.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mGallery = (Gallery) inflater.inflate(R.layout.fragment_preview_gallery, container, false);
        mGallery.setAdapter(new ImageAdapter(getActivity()));
        mGallery.setLayoutParams(lp);
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The event is sent only when a listener exists, so only taps that actually
                    // navigate are tracked.
                    mTrackingEventNotifier.notifyEvent(new BrochureViewerPreviewNavigationUsed());
                    mListener.onPreviewClicked(position);
                }
            }
        });
        // Jumps to the starting page without animation so the strip opens already positioned on
        // it.
        mGallery.setSelection(mPosition, false);
        return mGallery;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ViewTreeObserver vto = mGallery.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(mLayoutListener);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewTreeObserver vto = mGallery.getViewTreeObserver();
        // Removes the same listener instance registered in onActivityCreated so it no longer runs
        // against the destroyed view.
        vto.removeGlobalOnLayoutListener(mLayoutListener);
    }

    // In portrait, keeps the gallery above the action bar
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (portrait) {
                int actionBarHeight = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mGallery.getLayoutParams();
                // The comparison stops a loop, because setLayoutParams requests another layout
                // pass that calls this listener again. With a margin of 0 and a bar height of 168
                // px, the margin is set once to 168, and the next pass finds the two equal and
                // leaves them alone.
                if (lp.bottomMargin != actionBarHeight) {
                    lp.bottomMargin = actionBarHeight;
                    lp.gravity = Gravity.BOTTOM;
                    mGallery.setLayoutParams(lp);
                }
            }
        }

    };


    @Override
    @SuppressLint("NewApi")
    public void onDetach() {
        try {
            // Clears the support Fragment's private child fragment manager field by reflection
            // before the base detach runs; if the field is absent or inaccessible, the error is
            // printed and detach still completes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    /**
     * Ignored until onCreateView has created the gallery.
     */
    public void setCurrentPosition(int position, boolean animate) {
        if (mGallery != null) {
            mGallery.setSelection(position, animate);
        }
    }

    private class ImageAdapter extends BaseAdapter {

        private static final int ITEM_HEIGHT = 150;
        private static final int ITEM_WIDTH = 100;

        private float mDensity;

        public ImageAdapter(Context context) {
            mDensity = context.getResources().getDisplayMetrics().density;
        }

        @Override
        public int getCount() {
            // A null URL array yields an empty strip instead of an exception.
            return mUrls != null ? mUrls.length : 0;
        }

        @Override
        public Object getItem(int position) {
            // Items carry no data or ids; the click listener works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            // Reuses a recycled view when one is given. A new view is built only when there is
            // none and the fragment still has an activity; otherwise imageView stays null and no
            // load is attempted.
            if (convertView != null || getActivity() == null) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(getActivity(), null);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Item size is given in dp and converted to pixels, with +0.5 rounding to nearest:
                // at density 1.5 the width is 100 * 1.5 + 0.5 = 150.5, giving 150 px, and the
                // height is 150 * 1.5 + 0.5 = 225.5, giving 225 px.
                imageView.setLayoutParams(new Gallery.LayoutParams((int) (ITEM_WIDTH * mDensity + 0.5f), (int) (ITEM_HEIGHT * mDensity + 0.5f)));
                imageView.setAdjustViewBounds(true);
            }

            // The bounds check keeps the gallery from indexing past the URL array.
            if (imageView != null && position < mUrls.length) {
                mPikasso.with().load(mUrls[position]).into(imageView);
            }
            return imageView;
        }
    }
}
