/*
 * Drives the settings screen end to end under Robolectric, with one test backend for the whole
 * class. It launches SettingsActivity from the home screen, taps rows of its list by their label
 * text, and launches the intent each tap starts. The helpers chain together: open() finds a row's
 * position among the list's texts, clicks it and returns the next started intent, which launch
 * then turns into the target activity. The assertions compare titles and the WebView's last loaded
 * URL with string resources, and a switch's effect with the default shared preferences.
 */
package com.taltatia.zenrorix.settings;

import static com.taltatia.zenrorix.AppStart.app;
import static com.taltatia.zenrorix.AppStart.home;
import static com.taltatia.zenrorix.AppStart.idle;
import static com.taltatia.zenrorix.AppStart.launch;
import static com.taltatia.zenrorix.AppStart.nextIntent;
import static com.taltatia.zenrorix.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.settings_screen.SettingsActivity;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.TestBackend;

/**
 * The settings screen that the drawer opens: its rows open the web pages (about us, legal info,
 * privacy) in WebActivity and the notification settings, whose switches are kept for the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SettingsJobTest {

    /**
     * As a class rule the backend wraps the whole class, so both tests run against the same
     * instance.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void theRowsOpenTheWebPages() {
        SettingsActivity settings = settings();
        // getTitle returns a CharSequence, so it is turned into a String before it is compared
        // with the resource.
        assertEquals(settings.getString(R.string.header_settings), settings.getSupportActionBar().getTitle().toString());

        WebActivity privacy = launch(open(settings, R.string.more_privacy));
        // Robolectric's WebView shadow records the URL the activity asked it to load, so this
        // checks which page was chosen without loading anything.
        assertEquals(privacy.getString(R.string.privacy_url), shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(privacy.getString(R.string.header_privacy), privacy.getSupportActionBar().getTitle().toString());

        WebActivity terms = launch(open(settings, R.string.more_legal_info));
        assertEquals(terms.getString(R.string.terms_and_conditions_url), shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theNotificationSettingsKeepTheirSwitches() {
        // The row labelled with the header's own text is the one that leads to
        // NotificationSettingsActivity, as the class check below confirms.
        Activity notifications = launch(open(settings(), R.string.header_settings));
        assertEquals(NotificationSettingsActivity.class, notifications.getClass());
        ListView switches = notifications.findViewById(android.R.id.list);
        assertTrue(texts(switches).contains(notifications.getString(R.string.notification_settings_crm)));

        // The switch is picked by its fixed position 2, not by its label. getChildAt only returns
        // rows that are laid out, so that row must fit on the configured screen.
        switches.performItemClick(switches.getChildAt(2), 2, 2);
        idle();

        // The default passed to getBoolean is true, so false can only come from a value the switch
        // stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("crm_activated", true));
    }

    /** The settings screen, as the drawer's entry starts it from home. */
    private static SettingsActivity settings() {
        return launch(new Intent(home(), SettingsActivity.class));
    }

    /** Taps the settings row with the label; the intent that it starts. */
    private static Intent open(Activity settings, int label) {
        ListView rows = settings.findViewById(android.R.id.list);
        // A label missing from the list gives -1 here, and the click then has no row view. The
        // label must therefore match a row's text exactly.
        int position = texts(rows).indexOf(settings.getString(label));
        rows.performItemClick(rows.getChildAt(position), position, position);
        // The intent is returned instead of launched, so the caller decides when and how the
        // target activity starts.
        return nextIntent(settings);
    }
}
