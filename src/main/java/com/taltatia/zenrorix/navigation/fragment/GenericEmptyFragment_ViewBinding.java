/*
 * Connects six views of an inflated layout to the fields of a GenericEmptyFragment and clears them
 * again on unbind. The constructor looks up each view by id in source and casts it to the field's
 * type. Butter Knife's findRequiredViewAsType throws if an id is missing, and its message names
 * the field. Call unbind at most once per binding, because the first call drops the target
 * reference.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class GenericEmptyFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null means the binding has already been cleared.
   */
  private GenericEmptyFragment target;

  public GenericEmptyFragment_ViewBinding(GenericEmptyFragment target, View source) {
    this.target = target;

    target.emptyIconImageView =
        Utils.findRequiredViewAsType(
            source, R.id.genericEmptyFixedIcon, "field 'emptyIconImageView'", ImageView.class);
    target.emptyTitleTextView =
        Utils.findRequiredViewAsType(
            source, R.id.genericEmptyFixedTitle, "field 'emptyTitleTextView'", TextView.class);
    target.emptyDescriptionTextView =
        Utils.findRequiredViewAsType(
            source,
            R.id.genericEmptyFixedSmallText,
            "field 'emptyDescriptionTextView'",
            TextView.class);
    target.loadingProgressBar =
        Utils.findRequiredViewAsType(
            source, R.id.genericEmptyLoading, "field 'loadingProgressBar'", ProgressBar.class);
    target.emptySuggestionsLinearLayout =
        Utils.findRequiredViewAsType(
            source,
            R.id.genericEmptySuggestions,
            "field 'emptySuggestionsLinearLayout'",
            LinearLayout.class);
    target.mainEmptyDescriptionLayoutView =
        Utils.findRequiredViewAsType(
            source,
            R.id.genericEmptyFixedLy,
            "field 'mainEmptyDescriptionLayoutView'",
            RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GenericEmptyFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to the view hierarchy it was
    // bound to.
    target.emptyIconImageView = null;
    target.emptyTitleTextView = null;
    target.emptyDescriptionTextView = null;
    target.loadingProgressBar = null;
    target.emptySuggestionsLinearLayout = null;
    target.mainEmptyDescriptionLayoutView = null;
  }
}
