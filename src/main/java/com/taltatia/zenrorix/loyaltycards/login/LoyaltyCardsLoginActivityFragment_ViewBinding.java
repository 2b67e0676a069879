/*
 * Binds the sign-in button of LoyaltyCardsLoginActivityFragment to its googleSignInButton field
 * and routes its clicks to the fragment's signIn method. The view is looked up once, cast to
 * SignInButton for the field and kept untyped for the listener, and unbind clears both references.
 */
package com.taltatia.zenrorix.loyaltycards.login;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.gms.common.SignInButton;
import com.velmenix.android.R;

public class LoyaltyCardsLoginActivityFragment_ViewBinding implements Unbinder {
  private LoyaltyCardsLoginActivityFragment target;

  private View viewGoogleSignInButton;

  public LoyaltyCardsLoginActivityFragment_ViewBinding(final LoyaltyCardsLoginActivityFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the quoted string names both for the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.googleSignInButton, "field 'googleSignInButton' and method 'signIn'");
    target.googleSignInButton = Utils.castView(view, R.id.googleSignInButton, "field 'googleSignInButton'", SignInButton.class);
    viewGoogleSignInButton = view;
    // Rapid repeated taps are filtered, so one burst of taps does not start signIn several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
  }

  @Override
  public void unbind() {
    LoyaltyCardsLoginActivityFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleSignInButton = null;

    // The listener is removed through the stored view, since the field was just nulled.
    viewGoogleSignInButton.setOnClickListener(null);
    viewGoogleSignInButton = null;
  }
}

