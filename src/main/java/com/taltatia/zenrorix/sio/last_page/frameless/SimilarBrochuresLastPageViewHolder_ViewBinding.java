/*
 * Binds the recycler_view child of the frameless last page's item view to the holder's
 * recyclerView field and drops it again on unbind.
 */
package com.taltatia.zenrorix.sio.last_page.frameless;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class SimilarBrochuresLastPageViewHolder_ViewBinding implements Unbinder {
  private SimilarBrochuresLastPageViewHolder target;

  @UiThread
  public SimilarBrochuresLastPageViewHolder_ViewBinding(SimilarBrochuresLastPageViewHolder target, View source) {
    this.target = target;

    // Fails at once if the layout lacks recycler_view or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarBrochuresLastPageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field means a repeated unbind hits the check above and throws.
    this.target = null;

    target.recyclerView = null;
  }
}
