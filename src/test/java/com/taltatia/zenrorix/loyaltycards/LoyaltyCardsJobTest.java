package com.taltatia.zenrorix.loyaltycards;

import static com.taltatia.zenrorix.AppStart.entry;
import static com.taltatia.zenrorix.AppStart.idle;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.OffersHost.screen;
import static com.taltatia.zenrorix.AppStart.texts;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.loyaltycards.add.AddCardActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardFragment;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity;
import com.velmenix.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.OffersHost;

/**
 * Loyalty cards from the home screen's side navigation, for a user who signed in before: a card of
 * a program found by its name and scanned by the camera, listed, and shown with its barcode; a
 * custom card, which needs a name, edited and deleted. Cognito keeps the cards on the device; its
 * sync fails here (no network), which the screens report.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardsJobTest {

    @Rule
    public final OffersHost host = new OffersHost();

    private ActivityController<LoyaltyCardsActivity> myCards;

    @Before
    public void openMyCards() throws Exception {
        host.signedInBefore();
        myCards = screen(LoyaltyCardsActivity.class,
                AppStart.sideNavigationIntent(AppStart.home(), R.string.sidenavigation_loyalty_cards));
        waitFor(() -> texts(myCards.get()).contains("You have no loyalty cards yet."), "my cards, none yet");
    }

    private AddCardActivity addCard() throws Exception {
        myCards.get().findViewById(R.id.addCardButton).performClick();
        AddCardActivity add = (AddCardActivity) AppStart.next(myCards.get());
        waitFor(() -> texts(add).contains("Voltage Plus"), "the loyalty programs");
        return add;
    }

    /** Back on my cards: the screen resumes and shows the card, which opens its detail. */
    private MyCardActivity openCard(Activity add, String name) throws Exception {
        waitFor(add::isFinishing, "the card added");
        myCards.pause().resume();
        waitFor(() -> entry(myCards.get().getWindow().getDecorView(), name) != null, "the card in my cards");
        entry(myCards.get().getWindow().getDecorView(), name).performClick();
        return (MyCardActivity) AppStart.next(myCards.get());
    }

    @Test
    public void aProgramsCardIsScannedAddedAndShownWithItsBarcode() throws Exception {
        AddCardActivity add = addCard();
        ((EditText) add.findViewById(R.id.searchLoyaltyProgram)).setText("fresh");
        waitFor(() -> !texts(add).contains("Voltage Plus"), "the programs found");
        entry(add.getWindow().getDecorView(), "FreshMart Club Card").performClick();
        idle();
        // Add before a number is entered or scanned.
        add.findViewById(R.id.addButton).performClick();
        idle();
        assertEquals("Enter the card number.", String.valueOf(((TextView) add.findViewById(R.id.cardNumber)).getError()));

        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.scanner).performClick();
        idle();
        // The host's list of the screens started for a result holds those started by the others too.
        ShadowActivity.IntentForResult scan;
        do {
            scan = shadowOf(add).getNextStartedActivityForResult();
        } while (!scan.intent.getComponent().getClassName().equals(ScannerActivity.class.getName()));
        ScannerActivity scanner = (ScannerActivity) AppStart.launch(scan.intent);
        // The camera (the host's) decodes the card's barcode.
        scanner.handleResult(new Result("FM12345678", null, null, BarcodeFormat.CODE_128));
        assertTrue(scanner.isFinishing());
        shadowOf(add).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
        assertEquals("FM12345678", ((TextView) add.findViewById(R.id.cardNumber)).getText().toString());
        add.findViewById(R.id.addButton).performClick();

        MyCardActivity card = openCard(add, "FreshMart Club Card");
        // A program's card opens on the offers of its program; "Card" shows the barcode.
        waitFor(() -> card.findViewById(R.id.closeOffers) != null, "the card's offers");
        card.findViewById(R.id.closeOffers).performClick();
        waitFor(() -> card.findViewById(R.id.code) != null
                && ((ImageView) card.findViewById(R.id.code)).getDrawable() != null, "the barcode");
        assertTrue(texts(card).contains("FM12345678"));
    }

    @Test
    public void aCustomCardNeedsAName_thenIsEditedAndDeleted() throws Exception {
        AddCardActivity add = addCard();
        entry(add.getWindow().getDecorView(), "Add another card").performClick();
        idle();
        ((EditText) add.findViewById(R.id.cardNumber)).setText("4711");
        add.findViewById(R.id.addButton).performClick();
        assertNotNull(((TextView) add.findViewById(R.id.cardName)).getError());
        ((EditText) add.findViewById(R.id.cardName)).setText("Library");
        idle();
        add.findViewById(R.id.addButton).performClick();

        MyCardActivity card = openCard(add, "Library");
        waitFor(() -> texts(card).contains("4711"), "the custom card");
        Toolbar toolbar = (Toolbar) card.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.edit_card, 0);
        idle();
        assertEquals("Library", ((EditText) card.findViewById(R.id.cardName)).getText().toString());
        ((EditText) card.findViewById(R.id.cardName)).setText("City library");
        idle();
        card.findViewById(R.id.addButton).performClick();
        // Offline, Cognito keeps the change on the device and the screen takes it as saved.
        waitFor(() -> card.findViewById(R.id.deleteButton) == null, "the card saved");
        myCards.pause().resume();
        waitFor(() -> texts(myCards.get()).contains("City library"), "the card renamed in my cards");

        toolbar.getMenu().performIdentifierAction(R.id.edit_card, 0);
        idle();
        card.findViewById(R.id.deleteButton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Offline, the card leaves the device but its sync fails: the screen says so and stays.
        waitFor(() -> ShadowToast.getLatestToast() != null, "the answer of the delete");
        assertEquals("Network connectivity unavailable.", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(card.isFinishing());
        myCards.pause().resume();
        waitFor(() -> texts(myCards.get()).contains("You have no loyalty cards yet."), "my cards, none left");
    }

    @Test
    public void aSecondCodeImageShowsItsOwnNumber() throws Exception {
        AddCardActivity add = addCard();
        entry(add.getWindow().getDecorView(), "Add another card").performClick();
        idle();
        ((EditText) add.findViewById(R.id.cardNumber)).setText("4711");
        ((EditText) add.findViewById(R.id.cardName)).setText("Library");
        idle();
        add.findViewById(R.id.addButton).performClick();
        MyCardActivity card = openCard(add, "Library");
        waitFor(() -> texts(card).contains("4711"), "the custom card");
        // the presenter asks again, for another number and format
        MyCardFragment shown = (MyCardFragment) card.getSupportFragmentManager().findFragmentByTag(MyCardFragment.TAG);
        shown.generateCodeImage("4712", BarcodeFormat.CODE_128, 300, 100);
        waitFor(() -> texts(card).contains("4712"), "the new number");
    }
}
