/*
 * Binds the fragment's view fields to views found in the inflated layout and routes clicks on the
 * sign-in button to googleSignIn; unbind reverses both. Each instance binds one target once. The
 * fragment gets it from ButterKnife.bind and releases it in onDestroyView.
 */
package com.taltatia.zenrorix.external_offers.detail.login;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;
import com.velmenix.android.R;

public class ExternalOfferLoginFragment_ViewBinding implements Unbinder {
  private ExternalOfferLoginFragment target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field is set to null.
   */
  private View googleSignInButtonView;

  public ExternalOfferLoginFragment_ViewBinding(final ExternalOfferLoginFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.googleSignInButton, "field 'googleSignInButton' and method 'googleSignIn'");
    target.googleSignInButton = Utils.castView(view, R.id.googleSignInButton, "field 'googleSignInButton'", SignInButton.class);
    googleSignInButtonView = view;
    // The debouncing listener ignores further clicks until its reset runs, so a quick double tap
    // calls googleSignIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleSignIn();
      }
    });
    target.loyaltyProgramLogo = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'loyaltyProgramLogo'", ImageView.class);
    target.loyaltyProgramName = Utils.findRequiredViewAsType(source, R.id.loyaltyProgramName, "field 'loyaltyProgramName'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.externalOfferLoginTitle = Utils.findRequiredViewAsType(source, R.id.externalOfferLoginTitle, "field 'externalOfferLoginTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ExternalOfferLoginFragment target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleSignInButton = null;
    target.loyaltyProgramLogo = null;
    target.loyaltyProgramName = null;
    target.progressBar = null;
    target.externalOfferLoginTitle = null;

    // Removing the listener stops later clicks from reaching a fragment whose view fields are now
    // null.
    googleSignInButtonView.setOnClickListener(null);
    googleSignInButtonView = null;
  }
}
