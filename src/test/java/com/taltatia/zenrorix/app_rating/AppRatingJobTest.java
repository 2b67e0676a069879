/*
 * Opens the home screen through a "rateappdialog" deep link and follows both answers of the rating
 * dialogs to the intent they start. The helper launches the link and steps through the started
 * activities until it reaches the home screen. It then waits until a dialog fragment with
 * AppRatingView's tag is present. Each test clicks twice: once for its first answer, then the
 * positive button of the dialog showing after that answer. The intent captured from the home
 * screen is then checked.
 */
package com.taltatia.zenrorix.app_rating;

import static com.taltatia.zenrorix.AppStart.app;
import static com.taltatia.zenrorix.AppStart.click;
import static com.taltatia.zenrorix.AppStart.home;
import static com.taltatia.zenrorix.AppStart.launch;
import static com.taltatia.zenrorix.AppStart.next;
import static com.taltatia.zenrorix.AppStart.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.TestBackend;

/**
 * The app rating dialogs, as the "rateappdialog" link opens them on the home screen: a user who
 * likes the app is led to the store's rating page, one who does not is asked for an opinion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AppRatingJobTest {

    /**
     * A class rule, so both tests share one backend and its state.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void aUserWhoLikesTheAppIsLedToTheStore() {
        HomeActivity home = ratingDialogFromTheLink();

        click(dialog(home).getDialog().findViewById(R.id.appRatingPositiveButton));
        // The dialog is fetched again by tag for the second click, so this click goes to whatever
        // dialog the first answer left showing.
        click(dialog(home).getDialog().findViewById(R.id.appRatingPositiveButton));

        Intent store = nextIntent(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page's address must contain the app's package name; the data string is used as
        // the failure message.
        assertTrue(store.getDataString(), store.getDataString().contains(app().getPackageName()));
    }

    @Test
    public void aUserWhoDoesNotIsAskedForAnOpinion() {
        HomeActivity home = ratingDialogFromTheLink();

        click(dialog(home).getDialog().findViewById(R.id.appRatingNegativeButton));
        click(dialog(home).getDialog().findViewById(R.id.appRatingPositiveButton));

        Intent chooser = nextIntent(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped in a chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The first recipient is the address from the opinion_to string resource.
        assertEquals(app().getString(R.string.opinion_to), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    private static HomeActivity ratingDialogFromTheLink() {
        home();
        // The link is built from the app's own URL scheme resource, so the app handles it.
        Activity screen = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse(app().getString(R.string.app_url_scheme) + "://rateappdialog")));
        // The link dispatcher hands the link's screen on through the splash.
        while (!(screen instanceof HomeActivity)) {
            // next gives the activity that the current one started. The loop ends only when a
            // HomeActivity is reached.
            screen = next(screen);
        }
        HomeActivity home = (HomeActivity) screen;
        // The dialog does not appear as soon as the home screen exists, so the test polls until
        // the fragment is present.
        AppStart.waitFor(() -> dialog(home) != null);
        return home;
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // Returns null until a fragment with this tag has been added.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AppRatingView.TAG_DIALOG);
    }
}
