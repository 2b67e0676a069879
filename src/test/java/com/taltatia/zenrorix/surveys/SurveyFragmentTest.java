/*
 * Drives the app end to end against a TestBackend and checks when a survey dialog is offered. A
 * brochure is opened from the home shelf, the test waits until the backend has recorded the view's
 * enter event, and then it returns to the shelf. After that return, the SurveyFragment under the
 * fragment tag "dialog" is looked up. The dialog's WebView client decides when the survey is
 * closed from the URLs it starts loading. The second test skips the brochure and puts a survey URL
 * straight into the settings that the app reads at start.
 */
package com.taltatia.zenrorix.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

/**
 * A survey that a brochure left waiting (the close action that the view tracking server answers for
 * it) is offered on the next screen the user opens (the shelf that the user comes back to, the home
 * screen at the app's start): the survey dialog shows the survey page and closes on its close
 * button or once the survey reaches its end page; it is offered once.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyFragmentTest {

    /**
     * This must be the exact URL the dialog loads, because the assertion compares it by equality.
     * Pages below it, such as "/page2", count as still inside the survey.
     */
    private static final String SURVEY_URL = "http://localhost:8089/static/survey.html";

    /**
     * One backend serves every test in the class, so its recorded events build up across tests and
     * across calls to afterBrochure.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    /**
     * Idling first lets pending fragment transactions commit. The result is null when no dialog
     * was added under the tag.
     */
    private static SurveyFragment shown(FragmentActivity activity) {
        AppStart.idle();
        return (SurveyFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Opens the shelf's first brochure of the retailer, leaves it once the app has its view answer, and comes back. */
    private static HomeActivity afterBrochure(HomeActivity home, String retailer) throws Exception {
        // Takes a baseline count before the click, because earlier brochures in the same test have
        // already added enter events. The wait below only passes once a new event arrives.
        int entered = entered();
        AppStart.childShowing(AppStart.shelfCards(home), retailer).performClick();
        Activity brochure = AppStart.next(home);
        // Pausing home by hand here, and resuming it after the back press, is what makes the shelf
        // appear as the screen the user comes back to.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // the viewer calls the enter tracking url of the answer just before it takes the close action
        AppStart.waitFor(() -> entered() > entered, "the brochure's view answer");
        brochure.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        return home;
    }

    private static int entered() {
        int entered = 0;
        for (JsonObject e : backend.store().events("additional-tracking")) {
            // Only events whose "on" field equals "enter" are counted. Other additional-tracking
            // events leave the count unchanged.
            entered += "enter".equals(e.get("on").getAsString()) ? 1 : 0;
        }
        return entered;
    }

    @Test
    public void theSurveyOfALeftBrochureShowsOnTheShelfOnceAndClosesOnItsEndPage() throws Exception {
        HomeActivity home = AppStart.home();
        // A FreshMart brochure has no survey attached, so no dialog is found after returning from
        // it.
        assertEquals("a brochure without a survey", null, shown(afterBrochure(home, "FreshMart")));
        SurveyFragment fragment = shown(afterBrochure(home, "Apotheka Drogerie"));

        WebView webView = (WebView) fragment.getView().findViewById(R.id.surveyDialogWebview);
        assertEquals(SURVEY_URL, shadowOf(webView).getLastLoadedUrl());

        // A page inside the survey URL must leave the dialog open.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, SURVEY_URL + "/page2", null);
        AppStart.idle();
        assertTrue(fragment.isAdded());

        // A page outside the survey URL is taken as the survey's end, and the dialog is removed.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://shopguide.example/thanks", null);
        AppStart.idle();
        assertFalse(fragment.isAdded());

        // A fresh home screen from the same intent finds nothing waiting, because showing the
        // survey used up its URL.
        FragmentActivity next = (FragmentActivity) AppStart.launch(home.getIntent());
        assertEquals("offered once", null, shown(next));
    }

    @Test
    public void closeButtonClosesTheSurvey() throws Exception {
        // as the brochure viewer keeps a brochure's survey url
        new SurveyManagerImpl(AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication()).settingsStorage())
                .saveSurveyUrl(SURVEY_URL);
        // Home offers the seeded URL as soon as it starts; no brochure is needed.
        SurveyFragment fragment = shown(AppStart.home());

        fragment.getView().findViewById(R.id.surveyDialogCloseButton).performClick();
        AppStart.idle();

        assertFalse(fragment.isAdded());
    }
}
