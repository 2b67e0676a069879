/*
 * Binds the login layout's views to a LoginFragment and sends clicks on the sign-in, sign-out,
 * legal info and privacy views to its handlers. The constructor fills the fragment's three view
 * fields and attaches four listeners. unbind() clears both and may run only once.
 */
package com.taltatia.zenrorix.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.gms.common.SignInButton;
import com.velmenix.android.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * These four references exist so unbind() can detach the listeners; the legal info and privacy
   * views have no field in the fragment.
   */
  private View viewSigninbutton;

  private View viewSignoutbutton;

  private View viewLegalInfo;

  private View viewPrivacy;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, at binding, rather than on first use.
    target.loginStatus = Utils.findRequiredViewAsType(source, R.id.loginStatus, "field 'loginStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'googleSignInButton' and method 'onSignInClick'");
    target.googleSignInButton = Utils.castView(view, R.id.sign_in_button, "field 'googleSignInButton'", SignInButton.class);
    viewSigninbutton = view;
    // Debounced, so a click right after another is dropped and a double tap starts one sign-in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_button, "field 'signOutButton' and method 'onSignOutClick'");
    target.signOutButton = Utils.castView(view, R.id.sign_out_button, "field 'signOutButton'", Button.class);
    viewSignoutbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.legalInfo, "method 'onLegalInfoClick'");
    viewLegalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegalInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onPrivacyClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // After the first unbind() the target is null, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginStatus = null;
    target.googleSignInButton = null;
    target.signOutButton = null;

    // Once its listener is removed, a view that outlives the fragment no longer calls into it.
    viewSigninbutton.setOnClickListener(null);
    viewSigninbutton = null;
    viewSignoutbutton.setOnClickListener(null);
    viewSignoutbutton = null;
    viewLegalInfo.setOnClickListener(null);
    viewLegalInfo = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}

