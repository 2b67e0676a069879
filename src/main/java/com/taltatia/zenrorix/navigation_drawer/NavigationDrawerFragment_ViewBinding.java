/*
 * Binds the navigation drawer fragment's menu list and location line from its inflated view, and
 * clears those fields again in unbind, which may run only once per binding.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

/**
 * Looks up the drawer's menu list and location line by id. findRequiredViewAsType throws if a view
 * is missing or of another type.
 */
public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    target.mMenuList = Utils.findRequiredViewAsType(source, R.id.mainMenuList, "field 'mMenuList'", ListView.class);
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.mainMenuLocationCurrent, "field 'mLocationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // The target is cleared on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is going away.
    target.mMenuList = null;
    target.mLocationTextView = null;
  }
}
