/*
 * Connects a LocationActivity to its layout. It looks up the current-location text, the location
 * sheet and the history button by id and stores them in the activity's fields. It routes clicks on
 * the history, detect-location and show-ads views to the activity's handler methods. The three
 * clicked views are kept so unbind can detach their listeners and clear the stored fields.
 */
package com.taltatia.zenrorix.user_location;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * These three fields hold the clicked views only so that unbind can remove their listeners
   * later.
   */
  private View view2131689746;

  private View view2131689747;

  private View view2131689751;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the failure message when a required view is missing or
    // has the wrong type.
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.currentLocation, "field 'currentLocation'", TextView.class);
    target.locationSheet = Utils.findRequiredViewAsType(source, R.id.locationSheet, "field 'locationSheet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.history, "field 'historyButton' and method 'onShowLocationHistoryClick'");
    target.historyButton = Utils.castView(view, R.id.history, "field 'historyButton'", ImageButton.class);
    view2131689746 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowLocationHistoryClick(p0);
      }
    });
    // detectLocation and showAds are only clicked, never stored as fields, so only the local view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.detectLocation, "method 'onDetectLocationClick'");
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetectLocationClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAds, "method 'onShowAdsClick'");
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAdsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLocation = null;
    target.locationSheet = null;
    target.historyButton = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
  }
}
