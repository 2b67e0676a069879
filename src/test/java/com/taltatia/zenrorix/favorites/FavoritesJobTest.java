/*
 * Works the favourite star on retailer cards of the home screen and checks the result in the test
 * backend's favourites store for this installation. A star tap starts a service that does not run
 * by itself, so each tap is followed by runStartedServices and a wait on the store. The star's
 * checked state is then awaited, since it follows the local database. The second test stores an
 * opt-out first and expects a dialog whose positive button both adds the retailer and clears the
 * opt-out.
 */
package com.taltatia.zenrorix.favorites;

import static com.taltatia.zenrorix.AppStart.app;
import static com.taltatia.zenrorix.AppStart.click;
import static com.taltatia.zenrorix.AppStart.home;
import static com.taltatia.zenrorix.AppStart.inCard;
import static com.taltatia.zenrorix.AppStart.runStartedServices;
import static com.taltatia.zenrorix.AppStart.showSection;
import static com.taltatia.zenrorix.AppStart.texts;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.app.AlertDialog;
import android.view.View;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.google.gson.JsonObject;
import com.velmenix.android.R;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.TestBackend;

/**
 * Favourites from the home screen: the star of a retailer in the retailers section adds it
 * (FavoriteService registers it with the backend and keeps it in the favourites database), the
 * favourites section lists it, and the star removes it again; a user who opted out is asked first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FavoritesJobTest {

    /**
     * One backend serves both tests; its store keeps favourites by installation or session id.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    private final AppComponent component = AppDependencyInjection.getComponent(app());
    private final SettingsStorage settings = component.settingsStorage();

    @Test
    public void aRetailerIsAddedListedAndRemoved() {
        HomeActivity home = home();
        // Section 2 is the retailers section and section 1 the favourites section; each is shown
        // until the named retailer appears.
        View retailers = showSection(home, 2, "FreshMart");

        click(star(retailers, "FreshMart"));
        runStartedServices();
        waitFor(() -> favorites().size() == 1);
        // The backend keeps the retailer as the value "101" in its record.
        assertEquals("101", favorites().get(0).get("value").getAsString());
        // Kept in the favourites database, which the star shows.
        View shown = retailers;
        waitFor(() -> ((StarButton) star(shown, "FreshMart")).isChecked());

        View favorites = showSection(home, 1, "FreshMart");
        assertTrue(texts(favorites).contains("FreshMart"));

        // The section is shown again after the favourites section, so the star is looked up anew.
        retailers = showSection(home, 2, "FreshMart");
        click(star(retailers, "FreshMart"));
        runStartedServices();
        waitFor(() -> favorites().isEmpty());
        View shownAgain = retailers;
        waitFor(() -> !((StarButton) star(shownAgain, "FreshMart")).isChecked());
    }

    @Test
    public void aUserWhoOptedOutIsAskedBeforeTheRetailerIsAdded() {
        settings.saveBooleanValue("isOptedOut", true);
        HomeActivity home = home();
        View retailers = showSection(home, 2, "Kornfeld Markt");

        click(star(retailers, "Kornfeld Markt"));

        // Nothing is sent before the user answers: the dialog is showing and the store is still
        // empty.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(favorites().isEmpty());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        runStartedServices();
        waitFor(() -> favorites().size() == 1);
        // The default of true makes this pass only if false was actually stored.
        assertFalse(settings.readBooleanValue("isOptedOut", true));
    }

    private List<JsonObject> favorites() {
        // Read from the backend, keyed by the id the app uses for this installation.
        return backend.store().favorites(component.installationManager().getInstallationOrSessionId());
    }

    /** The favourite star on the card that shows the retailer's name. */
    private static View star(View root, String name) {
        return inCard(root, name, R.id.gridBrochureItemFavouriteAddButton);
    }
}
