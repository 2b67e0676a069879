/*
 * Binds the fragment's four header views by id and expected type, and unbind clears them again.
 * The target is dropped on the first unbind, so a second unbind throws instead of silently doing
 * nothing.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class SideNavigationFragment_ViewBinding implements Unbinder {
  private SideNavigationFragment target;

  public SideNavigationFragment_ViewBinding(SideNavigationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field description in the error.
    target.email = Utils.findRequiredViewAsType(source, R.id.sideNavigationUserEmail, "field 'email'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.sideNavigationAddressLine, "field 'addressTextView'", TextView.class);
    target.sideNavigationUserImage = Utils.findRequiredViewAsType(source, R.id.sideNavigationUserImage, "field 'sideNavigationUserImage'", ImageView.class);
    target.sideNavigationUserName = Utils.findRequiredViewAsType(source, R.id.sideNavigationUserName, "field 'sideNavigationUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    SideNavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above.
    this.target = null;

    target.email = null;
    target.addressTextView = null;
    target.sideNavigationUserImage = null;
    target.sideNavigationUserName = null;
  }
}
