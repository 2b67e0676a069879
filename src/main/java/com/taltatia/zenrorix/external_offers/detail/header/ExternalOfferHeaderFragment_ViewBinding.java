/*
 * Connects an ExternalOfferHeaderFragment to its inflated layout. The constructor finds each
 * required view under source by id and stores it in the fragment's fields. It also wires a
 * debounced click on the description to the fragment's onDescriptionClicked. unbind later clears
 * those fields and the listener. The target field doubles as the bound flag, so unbind works once
 * per binding.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class ExternalOfferHeaderFragment_ViewBinding implements Unbinder {
  private ExternalOfferHeaderFragment target;

  /**
   * Holds the description view so unbind can detach the click listener it was given.
   */
  private View view2131951763;

  public ExternalOfferHeaderFragment_ViewBinding(final ExternalOfferHeaderFragment target, View source) {
    this.target = target;

    View view;
    target.externalOfferHeaderView = Utils.findRequiredView(source, R.id.externalOfferHeaderView, "field 'externalOfferHeaderView'");
    target.externalOfferNotFoundView = Utils.findRequiredView(source, R.id.externalOfferNotFoundErrorLayout, "field 'externalOfferNotFoundView'");
    target.externalOfferErrorView = Utils.findRequiredView(source, R.id.externalOfferNetworkErrorLayout, "field 'externalOfferErrorView'");
    target.externalOfferTitleTextView = Utils.findRequiredViewAsType(source, R.id.externalOfferTitle, "field 'externalOfferTitleTextView'", TextView.class);
    target.externalOfferSavingsTextView = Utils.findRequiredViewAsType(source, R.id.externalOfferSavings, "field 'externalOfferSavingsTextView'", TextView.class);
    target.externalOfferImageView = Utils.findRequiredViewAsType(source, R.id.externalOfferImage, "field 'externalOfferImageView'", ImageView.class);
    // Looked up once and kept in the local view because the same view serves both as a typed field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.externalOfferDescription, "field 'externalOfferDescriptionTextView' and method 'onDescriptionClicked'");
    target.externalOfferDescriptionTextView = Utils.castView(view, R.id.externalOfferDescription, "field 'externalOfferDescriptionTextView'", TextView.class);
    view2131951763 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeat taps
    // do not each reach onDescriptionClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExternalOfferHeaderFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.externalOfferHeaderView = null;
    target.externalOfferNotFoundView = null;
    target.externalOfferErrorView = null;
    target.externalOfferTitleTextView = null;
    target.externalOfferSavingsTextView = null;
    target.externalOfferImageView = null;
    target.externalOfferDescriptionTextView = null;

    view2131951763.setOnClickListener(null);
    view2131951763 = null;
  }
}
