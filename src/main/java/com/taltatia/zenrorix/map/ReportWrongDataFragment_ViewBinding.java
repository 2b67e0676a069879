/*
 * Looks up the eight report-form views by resource id inside a given root view and stores them in
 * the fragment's fields, then clears those fields again on unbind. Each binding can be unbound
 * only once: a second call finds the stored target already null and throws.
 */
package com.taltatia.zenrorix.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class ReportWrongDataFragment_ViewBinding implements Unbinder {
  private ReportWrongDataFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so a layout lacking any one of these ids cannot be bound.
   */
  public ReportWrongDataFragment_ViewBinding(ReportWrongDataFragment target, View source) {
    this.target = target;

    target.publisherIconImageView = Utils.findRequiredViewAsType(source, R.id.reportWrongStoresPublisherIconImageView, "field 'publisherIconImageView'", ImageView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.reportWrongStoresAddressTextView, "field 'addressTextView'", TextView.class);
    target.openingHoursTextView = Utils.findRequiredViewAsType(source, R.id.reportWrongStoresOpeningHoursTextView, "field 'openingHoursTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.reportWrongStoresPhoneTextView, "field 'phoneTextView'", TextView.class);
    target.reasonSpinner = Utils.findRequiredViewAsType(source, R.id.reportWrongStoresReasonSpinner, "field 'reasonSpinner'", Spinner.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.reportWrongStoresCancelButton, "field 'cancelButton'", Button.class);
    target.reportButton = Utils.findRequiredViewAsType(source, R.id.reportWrongStoresReportButton, "field 'reportButton'", Button.class);
    target.suggestionEditText = Utils.findRequiredViewAsType(source, R.id.reportWrongStoresSuggestionEditText, "field 'suggestionEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportWrongDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the views can be
    // released once the fragment's view is gone.
    target.publisherIconImageView = null;
    target.addressTextView = null;
    target.openingHoursTextView = null;
    target.phoneTextView = null;
    target.reasonSpinner = null;
    target.cancelButton = null;
    target.reportButton = null;
    target.suggestionEditText = null;
  }
}
