/*
 * Connects the add button of the custom card screen to
 * EnterNewCustomCardDetailsFragment.onAddCardClick, on top of the views
 * BaseNewCardFragment_ViewBinding binds for the shared base. The constructor lets the base bind
 * first; unbind clears this class's own listener before handing over to the base.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class EnterNewCustomCardDetailsFragment_ViewBinding extends BaseNewCardFragment_ViewBinding {
  private EnterNewCustomCardDetailsFragment target;

  private View viewAddButton;

  public EnterNewCustomCardDetailsFragment_ViewBinding(final EnterNewCustomCardDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no addButton; the quoted string only names the
    // binding in that failure message.
    view = Utils.findRequiredView(source, R.id.addButton, "method 'onAddCardClick'");
    viewAddButton = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps does not run
    // onAddCardClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddButton.setOnClickListener(null);
    viewAddButton = null;

    // The base unbind runs last, after this class's own references are cleared.
    super.unbind();
  }
}
