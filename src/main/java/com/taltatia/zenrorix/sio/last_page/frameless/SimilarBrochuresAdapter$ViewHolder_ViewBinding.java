/*
 * Finds the image, title, validity, star button and progress views inside one similar-brochure row
 * and stores them in the frameless adapter's ViewHolder fields; unbind nulls them all. Every
 * lookup is required. A row layout that lacks any of these ids, or uses another view type, fails
 * when the binding is made, not later when the field is used.
 */
package com.taltatia.zenrorix.sio.last_page.frameless;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.taltatia.zenrorix.favorites.StarButton;
import com.velmenix.android.R;

public class SimilarBrochuresAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimilarBrochuresAdapter.ViewHolder target;

  @UiThread
  public SimilarBrochuresAdapter$ViewHolder_ViewBinding(SimilarBrochuresAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each description string names the target field in the error raised when its lookup fails.
    target.image = Utils.findRequiredViewAsType(source, R.id.similarBrochureImage, "field 'image'", BrochureThumbnailView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.similarBrochureItemTitle, "field 'title'", TextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.similarBrochureItemValidity, "field 'validity'", TextView.class);
    target.starButton = Utils.findRequiredViewAsType(source, R.id.similarBrochureItemFavouriteAddButton, "field 'starButton'", StarButton.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.similarBrochureItemProgress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarBrochuresAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.validity = null;
    target.starButton = null;
    target.progress = null;
  }
}
