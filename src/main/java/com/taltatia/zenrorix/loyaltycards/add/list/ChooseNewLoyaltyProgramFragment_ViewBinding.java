/*
 * Looks up the list, search field and progress bar in the fragment's inflated layout and stores
 * them in its fields, then clears those fields on unbind. The fragment calls unbind from
 * onDestroyView, so from then until the next bind the fields are null.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velmenix.android.R;

public class ChooseNewLoyaltyProgramFragment_ViewBinding implements Unbinder {
  private ChooseNewLoyaltyProgramFragment target;

  public ChooseNewLoyaltyProgramFragment_ViewBinding(final ChooseNewLoyaltyProgramFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.loyaltyPrograms = Utils.findRequiredViewAsType(source, R.id.loyaltyPrograms, "field 'loyaltyPrograms'", RecyclerView.class);
    target.searchLoyaltyProgram = Utils.findRequiredViewAsType(source, R.id.searchLoyaltyProgram, "field 'searchLoyaltyProgram'", EditText.class);
    // progress uses the platform id android.R.id.progress, not an app id, so the layout must
    // declare it under that id.
    target.progress = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is nulled, so its fields can still be
    // cleared; a second unbind throws.
    ChooseNewLoyaltyProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loyaltyPrograms = null;
    target.searchLoyaltyProgram = null;
    target.progress = null;
  }
}

