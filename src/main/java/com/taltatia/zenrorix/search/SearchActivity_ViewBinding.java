/*
 * Binds the search screen's pager and tab layout from the activity's view, checking each view's
 * type. unbind clears both fields and may run only once.
 */
package com.taltatia.zenrorix.search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velmenix.android.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws when the binding is built.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared after the target reference, so the activity stops holding the views.
    target.viewPager = null;
    target.tabLayout = null;
  }
}
