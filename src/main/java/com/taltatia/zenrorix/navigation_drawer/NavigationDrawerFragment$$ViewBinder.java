/*
 * Assigns the drawer fragment's menu list and location text fields from views found by id in the
 * given source. unbind sets both fields back to null.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velmenix.android.R;

// Generated code from Butter Knife. Do not modify!
public class NavigationDrawerFragment$$ViewBinder<T extends NavigationDrawerFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id, so the bound layout must contain both mainMenuList and
   * mainMenuLocationCurrent.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainMenuList, "field 'mMenuList'");
    target.mMenuList = finder.castView(view, R.id.mainMenuList, "field 'mMenuList'");
    view = finder.findRequiredView(source, R.id.mainMenuLocationCurrent, "field 'mLocationTextView'");
    target.mLocationTextView = finder.castView(view, R.id.mainMenuLocationCurrent, "field 'mLocationTextView'");
  }

  @Override public void unbind(T target) {
    target.mMenuList = null;
    target.mLocationTextView = null;
  }
}
