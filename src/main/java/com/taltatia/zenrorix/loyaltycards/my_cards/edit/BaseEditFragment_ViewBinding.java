/*
 * Wires the shared views of the card edit screens into BaseEditFragment: title, brand image and
 * its container, number and name fields, progress bar, colour picker row and buttons. Three
 * buttons also get click listeners that route to onScannerClick, onUpdateClick and onDeleteClick.
 * Subclasses such as EditMyCardFragment inherit these fields and override onUpdateClick, so a tap
 * on the add button runs the subclass's version. unbind nulls every field and detaches every
 * listener.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velmenix.android.R;

public class BaseEditFragment_ViewBinding implements Unbinder {
  private BaseEditFragment target;

  private View viewScannerButton;

  private View viewAddButton;

  private View viewDeleteButton;

  public BaseEditFragment_ViewBinding(final BaseEditFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brandImage, "field 'brandImage'", ImageView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", AppCompatEditText.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.colorPickers = Utils.findRequiredViewAsType(source, R.id.colorPickers, "field 'colorPickers'", LinearLayout.class);
    // brandImageContainer is bound to the loyaltyProgramBg id, not to an id of its own name, and
    // is kept as a plain View.
    target.brandImageContainer = Utils.findRequiredView(source, R.id.loyaltyProgramBg, "field 'brandImageContainer'");
    view = Utils.findRequiredView(source, R.id.scannerButton, "field 'scannerButton' and method 'onScannerClick'");
    target.scannerButton = Utils.castView(view, R.id.scannerButton, "field 'scannerButton'", ImageButton.class);
    viewScannerButton = view;
    // Each listener captures the final target, so clicks would still reach the fragment after
    // this.target is nulled; unbind removes the listeners for that reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScannerClick();
      }
    });
    // The view with id addButton is both the addButton field and the trigger for onUpdateClick; in
    // EditMyCardFragment that sends the number to presenter.onUpdateClick.
    view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'onUpdateClick'");
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", Button.class);
    viewAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    // The delete button is bound only for its click and gets no field, so unbind has only its
    // listener to clear.
    view = Utils.findRequiredView(source, R.id.deleteButton, "method 'onDeleteClick'");
    viewDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.brandImage = null;
    target.cardNumber = null;
    target.cardName = null;
    target.progressBar = null;
    target.addButton = null;
    target.colorPickers = null;
    target.brandImageContainer = null;
    target.scannerButton = null;

    // Listeners are removed through the stored views rather than the fragment's fields, because
    // the delete button has no field and the fields were just nulled.
    viewScannerButton.setOnClickListener(null);
    viewScannerButton = null;
    viewAddButton.setOnClickListener(null);
    viewAddButton = null;
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
  }
}

