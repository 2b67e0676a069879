package com.taltatia.zenrorix.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.velmenix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The survey dialog that BaseFragmentActivity.showSurveyFragment opens: it shows the survey page and
 * closes on its close button or once the survey reaches its end page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SurveyFragmentTest {

    private static final String SURVEY_URL = "http://localhost:8089/survey/42";

    private static void settle(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private SurveyFragment show(FragmentActivity activity) {
        SurveyFragment fragment = SurveyFragment.newInstance(SURVEY_URL);
        fragment.show(activity.getSupportFragmentManager().beginTransaction(), "dialog");
        settle(activity);
        return fragment;
    }

    @Test
    public void showsTheSurveyAndClosesOnItsEndPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SurveyFragment fragment = show(activity);

        WebView webView = (WebView) fragment.getView().findViewById(R.id.surveyDialogWebview);
        assertEquals(SURVEY_URL, shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebViewClient().onPageStarted(webView, SURVEY_URL + "/page2", null);
        settle(activity);
        assertTrue(fragment.isAdded());

        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://shopguide.example/thanks", null);
        settle(activity);
        assertFalse(fragment.isAdded());
    }

    @Test
    public void closeButtonClosesTheSurvey() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SurveyFragment fragment = show(activity);

        fragment.getView().findViewById(R.id.surveyDialogCloseButton).performClick();
        settle(activity);

        assertFalse(fragment.isAdded());
    }
}
