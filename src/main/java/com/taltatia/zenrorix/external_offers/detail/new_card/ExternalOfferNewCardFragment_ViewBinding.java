/*
 * Wires the new-card screen of an external offer into an ExternalOfferNewCardFragment and sends
 * clicks on the scanner and add buttons to the fragment's handlers. The constructor looks up each
 * view in the given root and writes it to the target's fields. unbind() undoes that, may run only
 * once, and leaves the target's view fields null.
 */
package com.taltatia.zenrorix.external_offers.detail.new_card;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velmenix.android.R;

public class ExternalOfferNewCardFragment_ViewBinding implements Unbinder {
  private ExternalOfferNewCardFragment target;

  /**
   * Kept only so unbind() can remove the click listener from the scanner view; the fragment's own
   * field is cleared separately.
   */
  private View viewScanner;

  private View viewAddButton;

  public ExternalOfferNewCardFragment_ViewBinding(final ExternalOfferNewCardFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id or the view has another type, so a
    // layout change fails at bind time. The logo comes from the id imageView.
    target.loyaltyProgramLogo = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'loyaltyProgramLogo'", ImageView.class);
    target.loyaltyProgramName = Utils.findRequiredViewAsType(source, R.id.loyaltyProgramName, "field 'loyaltyProgramName'", AppCompatTextView.class);
    target.authenticationMethodText = Utils.findRequiredViewAsType(source, R.id.externalOfferNewCardTitle, "field 'authenticationMethodText'", AppCompatTextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.scanner, "field 'scannerButton' and method 'onBarcodeClick'");
    target.scannerButton = Utils.castView(view, R.id.scanner, "field 'scannerButton'", ImageButton.class);
    viewScanner = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'onAddCardClick'");
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", Button.class);
    viewAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExternalOfferNewCardFragment target = this.target;
    // After the first call the target is null, so a second unbind() throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loyaltyProgramLogo = null;
    target.loyaltyProgramName = null;
    target.authenticationMethodText = null;
    target.cardNumber = null;
    target.scannerButton = null;
    target.addButton = null;
    target.progressBar = null;

    viewScanner.setOnClickListener(null);
    viewScanner = null;
    viewAddButton.setOnClickListener(null);
    viewAddButton = null;
  }
}

