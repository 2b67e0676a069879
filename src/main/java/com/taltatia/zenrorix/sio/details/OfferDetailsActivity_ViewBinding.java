/*
 * Binds four views of an OfferDetailsActivity and wires the fab's click to
 * onAddToShoppingListClicked. It keeps the fab view so that unbind can clear the fields and also
 * remove that listener.
 */
package com.taltatia.zenrorix.sio.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class OfferDetailsActivity_ViewBinding implements Unbinder {
  private OfferDetailsActivity target;

  /**
   * Kept apart from target.fab because unbind sets that field to null before removing the
   * listener.
   */
  private View fabView;

  @UiThread
  public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferDetailsActivity_ViewBinding(final OfferDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onAddToShoppingListClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it has been re-enabled on the
    // main thread, so a quick double tap normally reaches onAddToShoppingListClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToShoppingListClicked();
      }
    });
    target.offerDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.sio_details_recycler_view, "field 'offerDetailsRecyclerView'", RecyclerView.class);
    // viewContainer and shoppingListSioOnBoarding are bound as plain View, so no class check is
    // made on them.
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.shoppingListSioOnBoarding = Utils.findRequiredView(source, R.id.shopping_list_sio_on_boarding, "field 'shoppingListSioOnBoarding'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.offerDetailsRecyclerView = null;
    target.viewContainer = null;
    target.shoppingListSioOnBoarding = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which it reached
    // through target.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
