/*
 * Opens settings from the home's side navigation and taps its fourth row to reach
 * ReportNewStoreActivity. The form is filled in two rounds, first without the city and then
 * complete. The send button's effect is read from the form's shadow: a toast and no started
 * activity for the incomplete form, and a chooser wrapping an e-mail intent for the full one.
 */
package com.taltatia.zenrorix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.zenrorix.AppStart;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

/**
 * Reporting a new store, from the settings of the side navigation: a form without the store's
 * name, street or city stays open with a hint; a filled one goes to an e-mail app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ReportNewStoreActivityTest {

    /**
     * One test backend shared by the class's tests.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    /**
     * Sets the text of the form's EditText with the given id.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aFilledFormGoesToAnEmailApp() throws Exception {
        Activity settings = AppStart.fromSideNavigation(AppStart.home(), R.string.sidenavigation_settings);
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        // The fourth row, at position 3, is clicked with its view, position and id, here all 3;
        // the next check confirms it is the new-store row.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(settings.getString(R.string.new_store_header), ((TextView) list.getChildAt(3).findViewById(R.id.more_text)).getText().toString());
        Activity form = AppStart.next(settings);
        assertEquals(ReportNewStoreActivity.class, form.getClass());

        type(form, R.id.newStoreNameEditText, "Kornfeld Markt");
        type(form, R.id.newStoreStreetEditText, "Torstrasse 1");
        form.findViewById(R.id.newStoreSendButton).performClick();
        // Without a city, sending shows the fill-all-fields hint, starts nothing and leaves the
        // form open.
        assertEquals(form.getString(R.string.new_Store_fillAllField_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());

        // The city completes the required fields; the opening hours are typed too, so the mail
        // body can be checked for them.
        type(form, R.id.newStoreCityEditText, "10119 Berlin");
        type(form, R.id.newStoreOpeninghoursEditText, "Mo-Sa 8-20");
        form.findViewById(R.id.newStoreSendButton).performClick();
        // The form starts a chooser, and the actual e-mail intent is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The first recipient must be the store-feedback address from the resources.
        assertEquals(form.getString(R.string.storefeedback_to), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject must contain the name and end with a space and the city; it also serves as
        // the failure message.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Kornfeld Markt")
                && mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" 10119 Berlin"));
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Mo-Sa 8-20"));
        // The form finishes once it has started the chooser.
        assertTrue(form.isFinishing());
    }
}
