/*
 * Binds the scanner activity to its layout: the content frame and tooltip views go into the
 * activity's fields, and a tap on the manual-input button calls manualInput. unbind, allowed once,
 * clears those fields and detaches the listener.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  private View view2131689779;

  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'contentFrame'", ViewGroup.class);
    target.toolTip = Utils.findRequiredViewAsType(source, R.id.toolTip, "field 'toolTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manualInput, "method 'manualInput'");
    view2131689779 = view;
    // Debounced, so rapid repeat taps do not all reach manualInput.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manualInput();
      }
    });
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrame = null;
    target.toolTip = null;

    view2131689779.setOnClickListener(null);
    view2131689779 = null;
  }
}
