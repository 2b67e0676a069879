/*
 * Looks up the fragment's views by id in the inflated layout, stores them in its fields and
 * connects the two buttons' clicks to its handler methods. ButterKnife.bind creates this binding
 * and returns it as the Unbinder that the fragment keeps. unbind reverses every assignment and
 * listener, and it may be called only once.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class MyCardFragment_ViewBinding implements Unbinder {
  private MyCardFragment target;

  private View showBrochuresButtonView;

  private View showOffersButtonView;

  @UiThread
  public MyCardFragment_ViewBinding(final MyCardFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view has the wrong type.
    target.placeHolderText = Utils.findRequiredViewAsType(source, R.id.placeHolderText, "field 'placeHolderText'", TextView.class);
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brandImage, "field 'brandImage'", ImageView.class);
    target.brandImageContainer = Utils.findRequiredView(source, R.id.loyaltyProgramHeader, "field 'brandImageContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.showCardBrochures, "field 'showBrochuresButton' and method 'showCardBrochures'");
    target.showBrochuresButton = Utils.castView(view, R.id.showCardBrochures, "field 'showBrochuresButton'", Button.class);
    // The button views are kept separately so that unbind can still remove their listeners after
    // the fragment fields are nulled.
    showBrochuresButtonView = view;
    // The debouncing listener drops extra clicks that arrive before it is re-enabled on the next
    // main-thread pass, so a quick double tap calls showCardBrochures once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCardBrochures();
      }
    });
    view = Utils.findRequiredView(source, R.id.showOffers, "field 'showOffersButton' and method 'showOffers'");
    target.showOffersButton = Utils.castView(view, R.id.showOffers, "field 'showOffersButton'", Button.class);
    showOffersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOffers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolderText = null;
    target.brandImage = null;
    target.brandImageContainer = null;
    target.progressBar = null;
    target.code = null;
    target.showBrochuresButton = null;
    target.showOffersButton = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    showBrochuresButtonView.setOnClickListener(null);
    showBrochuresButtonView = null;
    showOffersButtonView.setOnClickListener(null);
    showOffersButtonView = null;
  }
}
