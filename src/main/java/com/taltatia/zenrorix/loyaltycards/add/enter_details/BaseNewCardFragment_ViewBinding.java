/*
 * Connects a BaseNewCardFragment to its inflated views: the constructor looks up each bound id in
 * the source view, assigns the fragment's fields and installs the scanner click handler, and
 * unbind reverses all of it. Missing required views fail the binding, while cardName, colorPickers
 * and title are looked up as optional and stay null when the layout lacks them.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class BaseNewCardFragment_ViewBinding implements Unbinder {
  private BaseNewCardFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's scannerButton
   * field is cleared.
   */
  private View scannerView;

  @UiThread
  public BaseNewCardFragment_ViewBinding(final BaseNewCardFragment target, View source) {
    this.target = target;

    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brandImage, "field 'brandImage'", ImageView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", AppCompatEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progress'", ProgressBar.class);
    target.brandImageContainer = Utils.findRequiredView(source, R.id.loyaltyProgramHeader, "field 'brandImageContainer'");
    target.cardName = Utils.findOptionalViewAsType(source, R.id.cardName, "field 'cardName'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scanner, "field 'scannerButton' and method 'onBarcodeClick'");
    target.scannerButton = Utils.castView(view, R.id.scanner, "field 'scannerButton'", ImageButton.class);
    scannerView = view;
    // The debouncing listener drops rapid repeat clicks before calling onBarcodeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick();
      }
    });
    target.colorPickers = Utils.findOptionalViewAsType(source, R.id.colorPickers, "field 'colorPickers'", LinearLayout.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewCardFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.brandImage = null;
    target.cardNumber = null;
    target.progress = null;
    target.brandImageContainer = null;
    target.cardName = null;
    target.scannerButton = null;
    target.colorPickers = null;
    target.title = null;

    // Removes the listener so the button no longer references the fragment through the anonymous
    // click handler.
    scannerView.setOnClickListener(null);
    scannerView = null;
  }
}
