/*
 * Covers the categories and retailers sections of the home screen. Each test shows a section
 * through showSection, clicks inside the card found by its text, and checks the intent the click
 * started from home. It then launches that intent itself and waits for the brochures screen to
 * show what was loaded. The backend is a class rule, shared by both tests.
 */
package com.taltatia.zenrorix.categories;

import static com.taltatia.zenrorix.AppStart.click;
import static com.taltatia.zenrorix.AppStart.home;
import static com.taltatia.zenrorix.AppStart.inCard;
import static com.taltatia.zenrorix.AppStart.launch;
import static com.taltatia.zenrorix.AppStart.nextIntent;
import static com.taltatia.zenrorix.AppStart.showSection;
import static com.taltatia.zenrorix.AppStart.texts;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taltatia.zenrorix.brochures.BrochuresActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.TestBackend;

/**
 * The categories and retailers sections of the home screen: each category with its brochures and
 * a "more" button that lists all of them; each retailer nearby, whose card opens its brochures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CategoriesAndRetailersJobTest {

    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void aCategoryListsItsBrochures() {
        HomeActivity home = home();
        View categories = showSection(home, 3, "Groceries");

        // inCard finds the view with this id inside the card showing "Groceries".
        click(inCard(categories, "Groceries", R.id.categoryMoreButton));

        // nextIntent only captures the start, so the test launches the brochures screen itself.
        Intent intent = nextIntent(home);
        assertEquals(BrochuresActivity.class.getName(), intent.getComponent().getClassName());
        Activity brochures = launch(intent);
        View shown = brochures.getWindow().getDecorView();
        // The list fills after loading; the wait ends once "Kornfeld Markt" shows.
        waitFor(() -> texts(shown).contains("Kornfeld Markt"));
        // The first text on the screen is the category's title.
        assertEquals("Groceries", texts(shown).get(0));
        assertTrue(texts(shown).contains("FreshMart"));
    }

    @Test
    public void aRetailersCardOpensItsBrochures() {
        HomeActivity home = home();
        View retailers = showSection(home, 2, "FreshMart");

        click(inCard(retailers, "FreshMart", R.id.gridStoreRootLayout));

        Intent intent = nextIntent(home);
        assertEquals(BrochuresActivity.class.getName(), intent.getComponent().getClassName());
        // The retailer's name is passed in the "extraPublisherName" extra.
        assertEquals("FreshMart", intent.getStringExtra("extraPublisherName"));
        Activity brochures = launch(intent);
        View shown = brochures.getWindow().getDecorView();
        // The texts come from the app's plural resource for 12 and 5 days, so the check matches
        // the wording the app itself builds.
        waitFor(() -> texts(shown).contains(brochures.getResources().getQuantityString(R.plurals.daysValidUntil, 12, 12)));
        assertTrue(texts(shown).contains(brochures.getResources().getQuantityString(R.plurals.daysValidUntil, 5, 5)));
    }
}
