/*
 * Assigns the toolbar and progress bar of MyCardActivity from the given root view and clears them
 * on unbind; progress here is found by the app's own R.id.progress, not the platform id.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velmenix.android.R;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws on a second unbind, since target is nulled on the first.
    this.target = null;

    target.toolbar = null;
    target.progress = null;
  }
}

