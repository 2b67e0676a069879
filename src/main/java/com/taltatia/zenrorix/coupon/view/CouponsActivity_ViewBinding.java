/*
 * The constructor looks up the activity's view pager and assigns it to the activity. unbind nulls
 * that field and can run only once: the target reference is cleared first, so a second call
 * throws.
 */
package com.taltatia.zenrorix.coupon.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velmenix.android.R;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout lacks this id or the view found is not a
    // ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_coupons_brochures, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

