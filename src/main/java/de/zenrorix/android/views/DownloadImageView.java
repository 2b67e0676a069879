/*
 * An ImageView that remembers its starting drawable and the download task filling it, so a reused
 * view can be matched to its task and reset.
 */
package de.zenrorix.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.zenrorix.android.utils.ImageListDownloader;

import java.lang.ref.WeakReference;

public class DownloadImageView extends ImageView{
	
	// Drawable the view had before any download, restored by resetView()
	private Drawable mDrawable = getDrawable();
	
	/**
	 * Weak, so the view does not keep a task alive, and the getter then returns null.
	 */
	private WeakReference<ImageListDownloader.BitmapDownloaderTask> bitmapDownloaderTaskReference;

	/**
	 * Field initializers run after this super call returns, so mDrawable holds the drawable set by
	 * the XML attributes.
	 */
	public DownloadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	
	public ImageListDownloader.BitmapDownloaderTask getBitmapDownloaderTask() {
		return bitmapDownloaderTaskReference != null ? bitmapDownloaderTaskReference.get() : null;
	}
	
	public void setBitmapDownloaderTask(ImageListDownloader.BitmapDownloaderTask bitmapDownloaderTask) {
		bitmapDownloaderTaskReference = new WeakReference<ImageListDownloader.BitmapDownloaderTask>(bitmapDownloaderTask);
	}
	
	public void resetView(){
		setImageDrawable(mDrawable);
	}

}
