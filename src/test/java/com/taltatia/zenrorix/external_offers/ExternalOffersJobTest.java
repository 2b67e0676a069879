/*
 * Opens the coupons screen through the home screen's side navigation, taps one digital offer and,
 * on its detail screen, taps the FreshMart program. Signed out, the Google sign-in button is
 * tapped and must be disabled, then enabled again when the sign-in fails. Signed in before, the
 * card form is filled twice and the toasts are read in order; back then leads to the programs, and
 * a second tap clips the offer. The OffersHost rule is built for each test.
 */
package com.taltatia.zenrorix.external_offers;

import static com.taltatia.zenrorix.AppStart.entry;
import static com.taltatia.zenrorix.AppStart.idle;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taltatia.zenrorix.AppStart.texts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity;
import com.velmenix.android.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.OffersHost;

/**
 * Digital offers, the first tab of the coupons screen from the home screen's side navigation: an
 * offer's detail with its header and programs; for a signed-out user, the sign-in that a program
 * asks for (Google's, which this host has not); for a signed-in user, a new card of the program
 * (one number the backend refuses first), then the offer clipped to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalOffersJobTest {

    /**
     * The offer's title, used both to find the offer in the list and to wait for its detail.
     */
    private static final String OFFER = "Save 1.00 EUR on Crunchy Oats Granola";

    @Rule
    public final OffersHost host = new OffersHost();

    private ExternalOfferDetailsActivity openOffer() throws Exception {
        CouponsActivity coupons = OffersHost.screen(CouponsActivity.class,
                AppStart.sideNavigationIntent(AppStart.home(), R.string.sidenavigation_coupons)).get();
        waitFor(() -> texts(coupons).contains(OFFER), "the digital offers");
        entry(coupons.getWindow().getDecorView(), OFFER).performClick();
        // AppStart.next returns the activity that the tap started, cast here to the detail screen.
        ExternalOfferDetailsActivity detail = (ExternalOfferDetailsActivity) AppStart.next(coupons);
        // The detail counts as ready only when the title and both program names are shown.
        waitFor(() -> texts(detail).containsAll(Arrays.asList(OFFER, "FreshMart", "Kornfeld Markt")), "the offer's programs");
        return detail;
    }

    private static String toast() throws InterruptedException {
        waitFor(() -> ShadowToast.getLatestToast() != null, "a message");
        String text = ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
        // The toast is cleared after reading, so the next call waits for a new toast instead of
        // returning this one.
        ShadowToast.reset();
        return text;
    }

    @Test
    public void aSignedOutUserIsAskedToSignIn_whichFailsWithoutGooglesServices() throws Exception {
        ExternalOfferDetailsActivity detail = openOffer();
        entry(detail.getWindow().getDecorView(), "FreshMart").performClick();
        // Lets the program tap's posted work run, so the sign-in button is in the layout before it
        // is looked up.
        idle();
        View signIn = detail.findViewById(R.id.googleSignInButton);
        // Google's button: a tap lands on the button that it holds.
        ((ViewGroup) signIn).getChildAt(0).performClick();
        // The button is disabled right after the tap, while the sign-in is under way.
        assertFalse(signIn.isEnabled());
        // The sign-in fails on this host: the button is offered again and the user stays signed out.
        waitFor(signIn::isEnabled, "the failed sign-in");
        assertTrue(texts(detail).contains("FreshMart"));
    }

    @Test
    public void aNewCardOfTheOffersProgram_thenTheOfferClippedToIt() throws Exception {
        // This must run before the screens open, so the detail screen sees a signed-in user.
        host.signedInBefore();
        ExternalOfferDetailsActivity detail = openOffer();
        entry(detail.getWindow().getDecorView(), "FreshMart").performClick();
        waitFor(() -> texts(detail).contains("Enter your card"), "the new card's form");

        ((EditText) detail.findViewById(R.id.cardNumber)).setText("12345");
        // The looper is idled after each edit, so the text change is handled before the add button
        // is tapped.
        idle();
        detail.findViewById(R.id.addButton).performClick();
        // The backend refuses the first number with this message. The second number, "FM12345678",
        // gets past that check.
        assertEquals("The card number 12345 does not belong to this program.", toast());
        ((EditText) detail.findViewById(R.id.cardNumber)).setText("FM12345678");
        idle();
        detail.findViewById(R.id.addButton).performClick();
        // The card is registered and kept on the device; offline, Cognito's sync of it fails,
        // which this screen reports as a failed add.
        assertEquals(detail.getString(R.string.loyalty_cards_add_card_generic_error), toast());

        // Back leaves the card form for the offer's programs. The second FreshMart tap then clips
        // the offer to the card kept on the device.
        detail.onBackPressed();
        waitFor(() -> texts(detail).contains("Kornfeld Markt"), "the offer's programs");
        entry(detail.getWindow().getDecorView(), "FreshMart").performClick();
        assertEquals(detail.getString(R.string.coupons_clipping_success), toast());
    }
}
