package com.taltatia.zenrorix.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.TestBackend;

/**
 * A survey that a brochure left waiting is offered on the next screen the user opens (the home
 * screen at the app's start): the survey dialog shows the survey page and closes on its close
 * button or once the survey reaches its end page; it is offered once.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyFragmentTest {

    private static final String SURVEY_URL = "http://localhost:8089/survey/42";

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.onDefaultPort();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // as the brochure viewer keeps a brochure's survey url
        new SurveyManagerImpl(AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication()).settingsStorage())
                .saveSurveyUrl(SURVEY_URL);
    }

    private static SurveyFragment shown(FragmentActivity activity) {
        AppStart.idle();
        return (SurveyFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void showsTheSurveyOnceAndClosesOnItsEndPage() throws Exception {
        FragmentActivity home = AppStart.home();
        SurveyFragment fragment = shown(home);

        WebView webView = (WebView) fragment.getView().findViewById(R.id.surveyDialogWebview);
        assertEquals(SURVEY_URL, shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebViewClient().onPageStarted(webView, SURVEY_URL + "/page2", null);
        AppStart.idle();
        assertTrue(fragment.isAdded());

        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://shopguide.example/thanks", null);
        AppStart.idle();
        assertFalse(fragment.isAdded());

        FragmentActivity next = (FragmentActivity) AppStart.launch(home.getIntent());
        assertEquals("offered once", null, shown(next));
    }

    @Test
    public void closeButtonClosesTheSurvey() throws Exception {
        SurveyFragment fragment = shown(AppStart.home());

        fragment.getView().findViewById(R.id.surveyDialogCloseButton).performClick();
        AppStart.idle();

        assertFalse(fragment.isAdded());
    }
}
