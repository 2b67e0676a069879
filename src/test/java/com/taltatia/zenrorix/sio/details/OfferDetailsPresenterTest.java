/*
 * Tests OfferDetailsPresenter on its own, wired to hand-made collaborators. An interactor returns
 * a given Single for the offer and records clip and unclip calls. A view records each call as a
 * short string. A real TrackingEventNotifierImpl has its event types collected, and a
 * SchedulersProvider makes both io and ui immediate. With immediate schedulers, init and the
 * shopping-list toggle have done all their work by the time they return, so the assertions follow
 * the calls without waiting. The recording lists are shared by every presenter built in a test.
 */
package com.taltatia.zenrorix.sio.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.sio.model.SingleItemOffer;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * The offer details of a single item offer brochure: putting the offer on the shopping list and
 * taking it off again, the one-time hint, and an offer that can't be loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfferDetailsPresenterTest {

    /**
     * Every presenter in a test is given this storage, and the hint test relies on the second
     * presenter seeing what the first one recorded.
     */
    private final SettingsStorage storage =
            SharedPreferencesStorage_Factory.newSharedPreferencesStorage(RuntimeEnvironment.getApplication());
    private final TrackingEventNotifierImpl trackingEventNotifier = new TrackingEventNotifierImpl();
    /**
     * Types are kept in the order they were emitted, so indexOf can compare which event came
     * first.
     */
    private final List<Integer> trackedTypes = new ArrayList<>();
    /**
     * The order matters here, since the tests check the last three calls and the very last call.
     */
    private final List<String> viewCalls = new ArrayList<>();
    /**
     * Only clip and unclip calls are recorded; the two loading methods just return values.
     */
    private final List<String> interactorCalls = new ArrayList<>();

    /**
     * The offer id, brochure id 42 and page 2 match the arguments given to init, so the clip call
     * echoes them back as "clip 42/2/offer-7".
     */
    private final SingleItemOffer offer = new SingleItemOffer("offer-7", 42L, 2, "Coffee", "<b>Fresh</b>",
            Collections.singletonList("http://localhost/coffee.png"), "11", "Shop", null,
            0.1f, 0.2f, 0.3f, 0.4f, null, null);

    /**
     * Both schedulers are immediate, so subscriptions the presenter makes on io or ui run right
     * away on the test thread.
     */
    private final SchedulersProvider immediate = new SchedulersProvider() {
        @Override
        public Scheduler io() {
            return Schedulers.immediate();
        }

        @Override
        public Scheduler ui() {
            return Schedulers.immediate();
        }
    };

    @Before
    public void trackEvents() {
        // The subscription is made before any presenter is built, so no event tracked during init
        // is missed.
        trackingEventNotifier.getEventObservable().subscribe(event -> trackedTypes.add(event.getType()));
    }

    private OfferDetailsPresenter presenter(Single<SingleItemOffer> loadedOffer) {
        OfferDetailsContract.Interactor interactor = new OfferDetailsContract.Interactor() {
            @Override
            public Single<SingleItemOffer> loadOfferDetails(String offerId, long brochureId, int page) {
                // The Single passed to presenter() is returned whatever ids are asked for, so one
                // factory serves both the success case and the error case.
                return loadedOffer;
            }

            @Override
            public Single<Boolean> isAddedToShoppingList(String offerName, String offerId, long brochureId, int page) {
                // This is always false, so with the offer loaded the first toggle adds it and the
                // second one removes it.
                return Single.just(false);
            }

            @Override
            public void clipOffer(long brochureId, int pageNumber, String offerId) {
                interactorCalls.add("clip " + brochureId + "/" + pageNumber + "/" + offerId);
            }

            @Override
            public void unclipOffer(String offerId) {
                interactorCalls.add("unclip " + offerId);
            }
        };
        OfferDetailsPresenter presenter = new OfferDetailsPresenter(interactor, trackingEventNotifier,
                (id, page, title, retailer) -> title, immediate, storage);
        // The view is set before init is called, so every view call that init makes is recorded.
        presenter.setView(new RecordingView());
        return presenter;
    }

    @Test
    public void anOfferGoesOnTheShoppingListAndOffAgain() {
        OfferDetailsPresenter presenter = presenter(Single.just(offer));
        presenter.init("offer-7", 42L, 2, "Offers", "Organic", 52.5, 13.4);

        assertTrue(viewCalls.contains("details Coffee"));
        presenter.addToOrRemoveFromShoppingList();
        presenter.addToOrRemoveFromShoppingList();

        // The first toggle clips the offer using init's brochure, page and id, and the second
        // unclips it using the id alone.
        assertEquals(Arrays.asList("clip 42/2/offer-7", "unclip offer-7"), interactorCalls);
        // The last three calls show that adding raises both "added" and the snackbar, while
        // removing raises only "removed".
        assertEquals(Arrays.asList("added", "snackbar", "removed"), viewCalls.subList(viewCalls.size() - 3, viewCalls.size()));
        // The check compares positions in trackedTypes, so it is about the order of the two event
        // types, not how often each occurs.
        assertTrue(trackedTypes.indexOf(141) < trackedTypes.indexOf(142));
    }

    @Test
    public void theShoppingListHintIsShownOnlyOnce() {
        presenter(Single.just(offer)).init("offer-7", 42L, 2, "Offers", "Organic", 0, 0);
        presenter(Single.just(offer)).init("offer-7", 42L, 2, "Offers", "Organic", 0, 0);

        // Both presenters write to the same viewCalls, so counting "hint" there covers the two
        // inits together.
        assertEquals(1, Collections.frequency(viewCalls, "hint"));
    }

    @Test
    public void anOfferThatCannotBeLoadedShowsTheErrorAndEndsTheLoading() {
        // The interactor ignores the id, so "nope" only labels the case, and the Single error is
        // what drives it.
        presenter(Single.error(new IllegalStateException("no such offer"))).init("nope", 42L, 2, "Offers", "Organic", 0, 0);

        assertTrue(viewCalls.contains("error"));
        // The error does not leave the spinner showing: turning loading off is the last thing the
        // view is told.
        assertEquals("loading false", viewCalls.get(viewCalls.size() - 1));
    }

    /**
     * A non-static inner class, so every call is appended to this test's viewCalls;
     * dismissShoppingListOnBoarding records nothing and so never affects any assertion.
     */
    private class RecordingView implements OfferDetailsContract.View {
        @Override public void showLoading(boolean loading) { viewCalls.add("loading " + loading); }
        @Override public void showOfferDetails(OfferDetailsViewModel offerDetails) { viewCalls.add("details " + offerDetails.getName()); }
        @Override public void showOfferViews() { viewCalls.add("offer views"); }
        @Override public void showAddedToShoppingList() { viewCalls.add("added"); }
        @Override public void showRemovedFromShoppingList() { viewCalls.add("removed"); }
        @Override public void showAddedToShoppingListSnackBar() { viewCalls.add("snackbar"); }
        @Override public void showShoppingListOnBoarding() { viewCalls.add("hint"); }
        @Override public void dismissShoppingListOnBoarding() { }
        @Override public void showError() { viewCalls.add("error"); }
        @Override public void showSharingDialog(String text, BrochureOfferShared brochureOfferSharedEvent) { viewCalls.add("share " + text); }
        @Override public void goToUrl(String url) { viewCalls.add("url " + url); }
    }
}
