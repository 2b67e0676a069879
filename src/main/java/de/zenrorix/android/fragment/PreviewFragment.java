/*
 * Shows a horizontal strip of preview images for a list of URLs and reports which one is tapped.
 * newInstance stores the URLs and the start position in the arguments bundle, onCreate reads them
 * back and creates one downloader shared by every cell, and onCreateView builds the Gallery whose
 * adapter fills each cell through that downloader from the "previews" cache directory. A global
 * layout listener is added in onActivityCreated and removed in onDestroyView; in portrait it lifts
 * the gallery by the action bar height. Taps reach the host activity only if it implements
 * OnPreviewClickedListener.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import de.zenrorix.android.R;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;
import de.zenrorix.android.views.DownloadImageView;

/**
 * PreviewFragment holds a horizontal {@link android.widget.Gallery},
 * downloads and displays the preview images.
 */
public class PreviewFragment extends Fragment {

    private static final String TAG = "PreviewFragment";

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";
    private static final int ITEM_HEIGHT = 150;

    private Gallery mGallery;
    private int mPosition;
    private String[] mUrls;

    private ImageListDownloader mDownloader;

    /**
     * Stays null when the activity does not implement the interface, so the click handler checks
     * it before use.
     */
    private OnPreviewClickedListener mListener;


    public static PreviewFragment newInstance(int position, String ... urls) {
        final PreviewFragment f = new PreviewFragment();

        // Supply image processing configuration as an argument.
        final Bundle b = new Bundle();
        b.putStringArray(EXTRA_URLS, urls);
        b.putInt(EXTRA_POSITION, position);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Try to attach parent activity if implements listener interface
        try {
            // A failed cast is swallowed on purpose: the fragment still works, and taps are simply
            // not reported.
            mListener = (OnPreviewClickedListener)activity;
        }
        catch(ClassCastException e) {
            // Silence is golden ...
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the bundle written by newInstance; getArguments() would be null for an
        // instance created any other way.
        mUrls = getArguments().getStringArray(EXTRA_URLS);
        mPosition = getArguments().getInt(EXTRA_POSITION);

        mDownloader = new ImageListDownloader();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // The inflated gallery's params are replaced with full width, wrapped height and bottom
        // gravity; the layout listener later edits bottomMargin on this same params object.
        mGallery = (Gallery)inflater.inflate(R.layout.fragment_preview_gallery, container, false);
        mGallery.setAdapter(new ImageAdapter(getActivity()));
        mGallery.setLayoutParams(lp);
        mGallery.setOnItemClickListener(new Gallery.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(mListener!=null) {
                    mListener.onPreviewClicked(position);
                }
            }
        });
        // Jumps to the starting preview without animation, before the first layout.
        mGallery.setSelection(mPosition, false);
        return mGallery;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onActivityCreated, so the listener does not keep running
        // against a destroyed view.
        mGallery.getViewTreeObserver()
                .removeGlobalOnLayoutListener(mLayoutListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        final ViewTreeObserver observer = mGallery.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(mLayoutListener);
        super.onActivityCreated(savedInstanceState);
    }

    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if(isPortrait) {
                // keep the gallery above the action bar
                final int actionBarHeight = getActivity().getActionBar().getHeight();
                final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mGallery.getLayoutParams();
                // setLayoutParams requests another layout, which fires this listener again;
                // updating only when the margin differs stops that loop. Example: with a 96 px
                // action bar, the margin goes from 0 to 96 once, and the next pass finds them
                // equal and does nothing. In landscape the margin is left unchanged.
                if(lp.bottomMargin != actionBarHeight) {
                    lp.bottomMargin = actionBarHeight;
                    lp.gravity = Gravity.BOTTOM;
                    mGallery.setLayoutParams(lp);
                }
            }
        }
    };

    private class ImageAdapter extends BaseAdapter {

        private static final int ITEM_WIDTH = 100;
        private static final int ITEM_HEIGHT = 150;
        private float mDensity;

        public ImageAdapter(Context context) {
            mDensity = context.getResources().getDisplayMetrics().density;
        }

        @Override
        public int getCount() {
            return mUrls!=null ? mUrls.length : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View cv, ViewGroup parent) {
            final ImageView iv;
            if(cv==null && getActivity()!=null) {
                iv = new DownloadImageView(getActivity(), null);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Converts dp to pixels, with +0.5 rounding to the nearest pixel: at density 1.5,
                // 100 * 1.5 + 0.5 = 150.5 gives 150 px wide, and 150 * 1.5 + 0.5 = 225.5 gives 225
                // px high.
                iv.setLayoutParams(new Gallery.LayoutParams((int) (ITEM_WIDTH * mDensity + 0.5f), (int) (ITEM_HEIGHT * mDensity + 0.5f)));
                iv.setAdjustViewBounds(true);
            }
            else {
                // Reuses the recycled cell the Gallery passes back, so only its image changes.
                iv = (ImageView)cv;
            }
            // Bounds check on the URL array before starting the download into this cell.
            if(position < mUrls.length) {
                mDownloader.download(mUrls[position], iv, ImageCacheManager.getCacheDir(getActivity(), "previews"));
            }
            return iv;
        }
    }

    /**
     * Interface callback that gets invoked if listener attaches.
     * Due to activity->fragment lifecycle the activity could also be not attaching.
     */
    public interface OnPreviewClickedListener {
        public void onPreviewClicked(int position);
    }

    public void setCurrentPosition(int position, boolean animate) {
        // Before onCreateView, or once the gallery is gone, the call has no effect.
        if(mGallery!=null) {
            mGallery.setSelection(position, animate);
        }
    }

}
