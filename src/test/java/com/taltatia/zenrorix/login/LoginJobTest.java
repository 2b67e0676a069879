/*
 * Opens the login screen the way a deep link would, through SplashActivity with the forwarding
 * extra. It then checks the status text, toasts and dialogs while sign-in and sign-out run on a
 * host without Google Play services. Each test gets a fresh OffersHost; one first marks the user
 * as signed in before, and the last reaches the sign-in through the loyalty cards entry of the
 * side navigation instead.
 */
package com.taltatia.zenrorix.login;

import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.velmenix.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.OffersHost;

/**
 * The account screen, as the "login" link opens it (through the splash): Google's sign-in, which
 * needs Google Play services that this host has not; a user whom Cognito knows from an earlier
 * sign-in is shown signed in, and stays so when the sign-out fails for the same reason. The loyalty
 * cards of a signed-out user ask for the same sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * A per-test rule, so state such as an earlier sign-in set by one test is created anew for the
     * next.
     */
    @Rule
    public final OffersHost host = new OffersHost();

    /**
     * Starts the home screen first, then launches the splash with the login class as its
     * forwarding extra. It follows each screen that the current one starts until it reaches the
     * login screen.
     */
    private LoginActivity open() throws Exception {
        AppStart.home();
        // As the deep link "login" builds it.
        Intent link = new Intent(host.app, SplashActivity.class).putExtra("EXTRA_FORWARDING_ACTIVITY_CLASS", LoginActivity.class);
        Activity screen = AppStart.launch(link);
        while (!(screen instanceof LoginActivity)) {
            screen = AppStart.next(screen);
        }
        return (LoginActivity) screen;
    }

    /**
     * Reads the label that says whether the user is signed in or out.
     */
    private static String status(Activity screen) {
        return ((TextView) screen.findViewById(R.id.loginStatus)).getText().toString();
    }

    @Test
    public void theSignInFailsWithoutGooglesServices_andThePrivacyTextOpens() throws Exception {
        LoginActivity screen = open();
        assertEquals(screen.getString(R.string.login_signed_out), status(screen));

        // Google's button: a tap lands on the button that it holds.
        ((ViewGroup) screen.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        // The sign-in's failure arrives asynchronously as a toast, so the test waits for it. The
        // label must then still read signed out, and the progress dialog must be gone.
        waitFor(() -> ShadowToast.getLatestToast() != null, "the sign-in's answer");
        assertEquals(screen.getString(R.string.login_connectivity_error), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.login_signed_out), status(screen));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        screen.findViewById(R.id.privacy).performClick();
        // The privacy link must open WebActivity with extraType 1; 0 is only the default returned
        // when the extra is missing.
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("extraType", 0));
    }

    @Test
    public void aUserSignedInBeforeIsShownSignedIn_andStaysSoWhenTheSignOutFails() throws Exception {
        // Marks the user as signed in earlier before the screen opens, so the screen starts signed
        // in.
        host.signedInBefore();
        LoginActivity screen = open();
        assertEquals(screen.getString(R.string.login_signed_in), status(screen));
        screen.findViewById(R.id.sign_out_button).performClick();
        // The sign-out has answered once its dialog is no longer showing. After the failure the
        // label and the visible sign-out button still show the signed-in state.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), "the sign-out's answer");
        assertEquals(screen.getString(R.string.login_signed_in), status(screen));
        assertTrue(screen.findViewById(R.id.sign_out_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSignedOutUsersLoyaltyCardsAskForTheSignIn() throws Exception {
        // Without an earlier sign-in, the loyalty cards entry opens the loyalty cards login screen
        // rather than the cards.
        Activity login = AppStart.fromSideNavigation(AppStart.home(), R.string.sidenavigation_loyalty_cards);
        assertTrue(login instanceof LoyaltyCardsLoginActivity);
        ((ViewGroup) login.findViewById(R.id.googleSignInButton)).getChildAt(0).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null, "the sign-in's answer");
        // The message is taken from the toast's own view, which must be a TextView for this cast
        // to hold.
        assertEquals(login.getString(R.string.login_connectivity_error),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The loyalty login screen stays open after the failed sign-in.
        assertFalse(login.isFinishing());
    }
}
