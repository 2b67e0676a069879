/*
 * Connects LoginOnboardingFragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's fields, and attaches debouncing click listeners that call
 * onSignInClick and onSkipLoginClick. unbind undoes all of this once: it clears the fields and the
 * listeners.
 */
package com.taltatia.zenrorix.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;
import com.velmenix.android.R;

public class LoginOnboardingFragment_ViewBinding implements Unbinder {
  private LoginOnboardingFragment target;

  /**
   * Holds the sign-in button view so unbind can remove its listener.
   */
  private View view2131690065;

  /**
   * Holds the skip view so unbind can remove its listener.
   */
  private View view2131690075;

  @UiThread
  public LoginOnboardingFragment_ViewBinding(final LoginOnboardingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view has another type. The
    // description string appears in that error.
    target.loginContainer = Utils.findRequiredViewAsType(source, R.id.loginContainer, "field 'loginContainer'", RelativeLayout.class);
    target.termsAndConditionsTextView = Utils.findRequiredViewAsType(source, R.id.termsAndConditions, "field 'termsAndConditionsTextView'", TextView.class);
    target.backgroundBrochuresRecyclerView = Utils.findRequiredViewAsType(source, R.id.backgroundBrochures, "field 'backgroundBrochuresRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the description string names both.
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'googleSignInButton' and method 'onSignInClick'");
    target.googleSignInButton = Utils.castView(view, R.id.sign_in_button, "field 'googleSignInButton'", SignInButton.class);
    view2131690065 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap doesn't start
    // two sign-ins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboardingSkipForNow, "method 'onSkipLoginClick'");
    view2131690075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOnboardingFragment target = this.target;
    // target is set to null below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginContainer = null;
    target.termsAndConditionsTextView = null;
    target.backgroundBrochuresRecyclerView = null;
    target.googleSignInButton = null;

    view2131690065.setOnClickListener(null);
    view2131690065 = null;
    view2131690075.setOnClickListener(null);
    view2131690075 = null;
  }
}
