/*
 * Fills a Clipping by hand for page 1 of brochure 2001 and launches CreateClippingActivity with
 * it. Saving with an empty name is refused with an error on the field. Saving again with a name
 * padded by spaces finishes the screen, shows a toast and adds a shopping-list item under the
 * trimmed name.
 */
package com.taltatia.zenrorix.clipping;

import static com.taltatia.zenrorix.AppStart.idle;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.OffersHost;

/**
 * A clipping of a brochure page, as the brochure viewer hands it on after a long press: it needs a
 * name, then goes to the shopping list under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateClippingJobTest {

    /**
     * A new OffersHost for this test, giving it its own app and backend.
     */
    @Rule
    public final OffersHost host = new OffersHost();

    @Test
    public void aClippingNeedsAName_thenGoesToTheShoppingList() throws Exception {
        HomeActivity home = AppStart.home();
        Clipping clipping = new Clipping();
        clipping.setBrochureId(2001);
        clipping.setPublisherName("FreshMart");
        clipping.setOneBasedPageNr(1);
        clipping.setBottomRightXPosition(0.5f);
        clipping.setBottomRightYPosition(0.5f);
        // The third argument is null and "click-1" is passed as the click id.
        CreateClippingActivity screen = (CreateClippingActivity) AppStart.launch(
                CreateClippingActivity.newIntent(home, clipping, null, "click-1"));

        EditText name = (EditText) screen.findViewById(R.id.clippingName);
        // Saving with no name sets the field's error and leaves the screen open.
        screen.findViewById(R.id.saveClipping).performClick();
        assertEquals(screen.getString(R.string.create_clipping_name_required), String.valueOf(name.getError()));
        assertFalse(screen.isFinishing());

        // The padded name is saved as "Bananas", as both the toast and the lookup show.
        name.setText(" Bananas ");
        screen.findViewById(R.id.saveClipping).performClick();
        // Saving finishes the screen only after some delay, so the test waits for isFinishing.
        waitFor(screen::isFinishing, "the clipping saved");
        assertEquals("Added to \"Bananas\"", ShadowToast.getTextOfLatestToast());
        assertNotNull(screen.shoppingListManager.findShoppingListItem("Bananas"));
        // Runs any work still pending before the rule ends the test.
        idle();
    }
}
