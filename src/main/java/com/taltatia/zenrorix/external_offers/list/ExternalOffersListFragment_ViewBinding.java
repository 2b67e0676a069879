/*
 * Connects the fragment's three view fields and the retry button's click to views in the inflated
 * layout, and undoes both in unbind. A required lookup fails at bind time if an id is missing or
 * the view has the wrong type.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class ExternalOffersListFragment_ViewBinding implements Unbinder {
  private ExternalOffersListFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View retryButtonView;

  public ExternalOffersListFragment_ViewBinding(final ExternalOffersListFragment target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progress'", ProgressBar.class);
    target.networkErrorLinearLayout = Utils.findRequiredViewAsType(source, R.id.externalOffersNetworkErrorLayout, "field 'networkErrorLinearLayout'", LinearLayout.class);
    target.offersRecyclerView = Utils.findRequiredViewAsType(source, R.id.offersList, "field 'offersRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.couponsNetworkErrorRetryButton, "method 'onRetryButtonClick'");
    retryButtonView = view;
    // ButterKnife's debouncing listener filters out back-to-back clicks before it calls
    // onRetryButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExternalOffersListFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again; the nulling
    // below is why the fragment null-checks progress in hideLoading.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.networkErrorLinearLayout = null;
    target.offersRecyclerView = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
