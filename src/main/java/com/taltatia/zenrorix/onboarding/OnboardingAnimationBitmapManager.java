/*
 * Decodes every onboarding animation frame up front into an in-memory LRU cache and hands frames
 * out by page and frame number. The constructor builds the cache, then loads pages 1 to NUM_PAGES
 * with frames 1 to NUM_FRAMES each, storing them under one flat integer key per frame; lookups
 * rebuild that key from a page and frame number.
 */
package com.taltatia.zenrorix.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.taltatia.common.utils.DeviceUtils;

public class OnboardingAnimationBitmapManager {

    private static final String TAG = OnboardingAnimationBitmapManager.class.getSimpleName();

    public static final String ONBOARDING_PREFIX = "onboarding_";

    public static final int NUM_FRAMES = 24;

    public static final int NUM_PAGES = 3;

    private LruCache<Integer, Bitmap> mMemoryCache;

    private static final int FRAME_DENSITY = 60;

    private Context mContext;

    private Resources mResources;

    public OnboardingAnimationBitmapManager(Context context) {

        mContext = context;
        mResources = context.getResources();

        initFramesCache();
        initFrames();
    }

    public Bitmap getBitmapForPageAndFrame(int currentPage, int currentFrame) {

        // Pages and frames count from 1, so page 2 frame 5 gives key 5 + 1 * 24 = 29; keys run
        // from 1 to 72 and match the ones initFrames writes. The lookup returns null if the frame
        // was evicted or never stored.
        int position = currentFrame + (currentPage - 1) * NUM_FRAMES;

        return getBitmapForFrame(position);
    }

    /**
     * creates the cache
     */
    private void initFramesCache() {

        int maxCacheSize = getCacheSize();
        mMemoryCache = new LruCache<Integer, Bitmap>(maxCacheSize) {
            @Override
            protected int sizeOf(Integer frameNumber, Bitmap bitmap) {
                // Entries are sized in kilobytes, so the limit from getCacheSize is measured in
                // the same unit.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    private int getCacheSize() {

        int maxMemory = DeviceUtils.getMaxMemory();

        return maxMemory / 2;
    }

    /**
     * adds each frame to the cache
     */
    private void initFrames() {

        BitmapFactory.Options frameOptions = getFrameOptions();

        for (int total_pages = 1; total_pages <= NUM_PAGES; total_pages++) {
            for (int total_frames = 1; total_frames <= NUM_FRAMES; total_frames++) {

                int resourceId = getResourceId(total_pages, total_frames);

                // create the bitmap based on the resourceId and a set of options.
                Bitmap bitmap = BitmapFactory.decodeResource(mResources, resourceId,
                        frameOptions);

                // add to cache
                addBitmapToMemoryCache(((total_pages - 1) * NUM_FRAMES) + total_frames,
                        bitmap);
            }
        }

    }

    private int getResourceId(int total_pages, int total_frames) {
        // Looks up a drawable named like onboarding_2_5 for page 2, frame 5.
        return mResources.getIdentifier(ONBOARDING_PREFIX + total_pages + "_"
                + total_frames, "drawable", mContext.getPackageName());
    }

    private BitmapFactory.Options getFrameOptions() {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // Equal source and target densities keep the decoded bitmap at its stored pixel size.
        // RGB_565 uses two bytes per pixel with no alpha, half of ARGB_8888.
        options.inDensity = FRAME_DENSITY;
        options.inTargetDensity = FRAME_DENSITY;

        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return options;
    }

    /**
     * add the frame to the cache if it's not added already
     */
    private void addBitmapToMemoryCache(Integer frameNumber, Bitmap bitmap) {

        // A key already present keeps its first bitmap, and the new one is dropped.
        Bitmap bitmapFromCache = getBitmapForFrame(frameNumber);

        if (bitmapFromCache == null) {
            mMemoryCache.put(frameNumber, bitmap);
        }
    }

    /**
     * retrieve the frame from the cache if it's found there
     */
    private Bitmap getBitmapForFrame(Integer frameNumber) {
        return mMemoryCache.get(frameNumber);
    }

}
