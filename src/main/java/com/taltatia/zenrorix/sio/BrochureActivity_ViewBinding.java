/*
 * Finds six views of a BrochureActivity by id at construction and writes them into the activity's
 * fields, and unbind clears those fields again. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches whatever root it is given.
 */
package com.taltatia.zenrorix.sio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltatia.zenrorix.sio.widget.BrochurePagePreviewView;
import com.taltatia.zenrorix.sio.widget.BrochureView;
import com.velmenix.android.R;

public class BrochureActivity_ViewBinding implements Unbinder {
  private BrochureActivity target;

  @UiThread
  public BrochureActivity_ViewBinding(BrochureActivity target) {
    // The decor view is the window's root, so the content layout must already be set; building
    // this binding earlier would make the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrochureActivity_ViewBinding(BrochureActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at once, and the
    // quoted field name appears in the error message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.sioBrochureLayout, "field 'layout'", ConstraintLayout.class);
    target.brochureView = Utils.findRequiredViewAsType(source, R.id.sioBrochureView, "field 'brochureView'", BrochureView.class);
    target.brochurePreviewPageImageView = Utils.findRequiredViewAsType(source, R.id.sioBrochurePreviewPage, "field 'brochurePreviewPageImageView'", BrochurePagePreviewView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    target.brochureLoadProgressBar = Utils.findRequiredViewAsType(source, R.id.sioBrochureLoadProgress, "field 'brochureLoadProgressBar'", ProgressBar.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrochureActivity target = this.target;
    // A second unbind throws instead of running again, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.brochureView = null;
    target.brochurePreviewPageImageView = null;
    target.floatingActionButton = null;
    target.brochureLoadProgressBar = null;
    target.nextButton = null;
  }
}
