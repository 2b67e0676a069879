/*
 * Loads page bitmaps off the UI thread and hands them to a MultiPageView. doInBackground fetches
 * each URL's bytes through ImageCacheManager and decodes them, then onPostExecute passes one or
 * two bitmaps to the view. A cancelled task or an OutOfMemoryError leaves the view untouched.
 */
package de.zenrorix.android.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.views.MultiPageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageDownloaderTask extends AsyncTask<String, Void, List<Bitmap>>
{
	private final WeakReference<MultiPageView>	mImageViewReference;
	private final String						mCacheDir;
	private static final String					TAG	= "ImageDownloaderTask";

	public ImageDownloaderTask(MultiPageView imageView, String cacheDir)
	{
		mCacheDir = cacheDir;
		// Held weakly so the pending task does not keep the view alive; onPostExecute skips a view
		// that has been collected.
		mImageViewReference = new WeakReference<MultiPageView>(imageView);
	}

	@Override
	protected List<Bitmap> doInBackground(String... urls)
	{
		List<Bitmap> bitmaps = null;
		if (isCancelled() == false)
		{
			try
			{
				bitmaps = new ArrayList<Bitmap>();
				for (String url : urls)
				{
					// A null byte array is skipped, so the list can end up shorter than the URL
					// list.
					byte[] byteArray = ImageCacheManager.getByteArray(mCacheDir, url, this);

					if (byteArray != null && isCancelled() == false)
					{
						bitmaps.add(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
					}
				}
			}
			catch (OutOfMemoryError e)
			{
				// Drops every bitmap decoded so far, so onPostExecute sets nothing, and requests a
				// collection.
				bitmaps = null;
				System.gc();
			}
		}

		return bitmaps;
	}

	@Override
	protected void onPostExecute(List<Bitmap> bitmaps)
	{
		if (isCancelled())
		{
			bitmaps = null;
		}

		final MultiPageView imageView = mImageViewReference.get();
		// One URL gives a single page and two give a double page; the third argument passed to the
		// view is false on both paths.
		if (bitmaps != null && imageView != null)
		{
			// For single page there is only one bitmap
			if (bitmaps.size() == 1)
			{
				imageView.setBrochureBitmaps(bitmaps.get(0), null, false);
			}
			// For double page there are two bitmaps
			else if (bitmaps.size() == 2)
			{
				imageView.setBrochureBitmaps(bitmaps.get(0), bitmaps.get(1), false);
			}
			else
			{
				Log.e(TAG, "Loaded more than 2 bitmaps!");
			}
		}
	}
}
