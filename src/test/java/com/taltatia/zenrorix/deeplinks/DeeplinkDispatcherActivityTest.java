/*
 * Drives DeeplinkDispatcherActivity with VIEW intents of the brochures scheme and inspects the one
 * intent it starts next. The helper open resolves each link through the package manager, as the
 * system does, so the manifest's routing is part of what is tested. It then launches the
 * dispatcher and waits for its next started activity. forwarded unwraps the splash screen's
 * forwarding extra. Setup stores a tour flag and a fixed user location before each test, so links
 * that need a place have one.
 */
package com.taltatia.zenrorix.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taltatia.common.location.UserLocation;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeSection;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.sharing.SharingCopyProviderImpl;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.velmenix.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link of the app's scheme, opened as the system opens it (a VIEW intent that the manifest routes
 * to DeeplinkDispatcherActivity), leads to the screen that it names; a link that names no screen
 * leads to the start; the link in an offer's shared text leads back to the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkDispatcherActivityTest {

    private final Context application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppComponent component = AppDependencyInjection.getComponent(application);
        // This is stored as false before any link is opened, so each test starts with the tour
        // flag off.
        component.settingsStorage().saveBooleanValue("show_tour", false);
        component.locationHelper().setUserLocation(new UserLocation(52.5215, 13.4140, "Alexanderplatz"));
    }

    /** The intent that the dispatcher starts for the link (the screen that it opens). */
    private Intent open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(application.getPackageName());
        // The resolved component is copied onto the intent. If no activity in the package matched
        // the link, resolveActivity would give null and the test would end here.
        Intent resolved = new Intent(view).setComponent(application.getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        Activity dispatcher = AppStart.launch(resolved);
        assertEquals(DeeplinkDispatcherActivity.class, dispatcher.getClass());
        // The dispatcher starts its target after launch returns, so the test polls for the next
        // started activity rather than reading it at once.
        AppStart.waitFor(() -> shadowOf(dispatcher).peekNextStartedActivity() != null, "the screen of " + link);
        // Unlike the peek above, getNextStartedActivity also takes the intent off the shadow's
        // queue.
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    @Test
    public void eachLinkOpensTheScreenItNames() throws Exception {
        // map and locate reach their screens through the splash screen with a forwarding class,
        // while wishlist starts its screen directly.
        assertEquals(StoreFinderActivity.class.getName(), forwarded(open("brochures://map")));
        assertEquals(LocationActivity.class.getName(), forwarded(open("brochures://locate")));
        assertEquals(ShoppingListMainActivity.class.getName(), open("brochures://wishlist").getComponent().getClassName());

        Intent search = open("brochures://opensearch/shoes");
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("shoes", search.getStringExtra(SearchManager.QUERY));

        // The part after the question mark, "campaign7", is read as a campaign id and stored in
        // settings. The retailers tab is passed to the splash screen as the requested tab.
        Intent retailers = open("brochures://retailers?campaign7");
        assertEquals(SplashActivity.class.getName(), retailers.getComponent().getClassName());
        assertEquals(HomeSection.RETAILERS, retailers.getSerializableExtra("extraRequestedTab"));
        assertEquals("campaign7", AppDependencyInjection.getComponent(application).settingsStorage().readStringValue("deeplinkCampaignId"));
    }

    @Test
    public void aLinkThatNamesNoScreenLeadsToTheStart() throws Exception {
        // An unknown host still reaches the splash screen, carrying the deeplink action and a
        // cleared task.
        Intent start = open("brochures://nosuchscreen/1");
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(LinkConstants.ACTION_OPEN_DEEPLINK, start.getAction());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aSharedOffersLinkOpensItInTheViewer() throws Exception {
        // the text that offer details share: "<offer> in the <app> app: <universal link>"
        String copy = new SharingCopyProviderImpl(application).getOfferSharingCopy(2002, 1, "o-2002-1", "Roast Goose");
        assertTrue(copy, copy.startsWith("Roast Goose in the " + application.getString(R.string.app_name) + " app: "));
        // The universal link runs from the first "http" to the end of the shared text. Its
        // deep_link query parameter holds the scheme link that is then opened.
        String link = Uri.parse(copy.substring(copy.indexOf("http"))).getQueryParameter("deep_link");

        Intent viewer = open(link);
        assertEquals(ViewerActivity.class.getName(), viewer.getStringExtra("extraForwardingActivityClassname"));
        // The viewer receives 2002 as the id and "o-2002-1" as the offer id, the values given to
        // the copy provider above. The -1 is only the fallback for a missing extra.
        assertEquals(2002L, viewer.getLongExtra("id", -1));
        assertEquals("o-2002-1", viewer.getStringExtra("offerId"));
    }

    /** The splash screen started by a link forwards to the screen that the link names. */
    private static String forwarded(Intent splash) throws Exception {
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The helper gives null when the extra is absent, so assertEquals in the caller reports a
        // mismatch instead of failing with a null pointer.
        return splash.getSerializableExtra(SplashActivity.EXTRA_FORWARDING_ACTIVITY_CLASS) == null ? null
                : ((Class<?>) splash.getSerializableExtra(SplashActivity.EXTRA_FORWARDING_ACTIVITY_CLASS)).getName();
    }
}
