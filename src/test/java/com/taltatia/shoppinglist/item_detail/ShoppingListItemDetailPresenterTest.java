/*
 * Builds the item detail presenter on a real repository and a search that always fails with
 * IOException, drives it through onResume, and records what it shows on a fake view. The
 * repository first receives one item with a clipping; the rule makes its io work finish within
 * each call. Idling Robolectric's main looper runs the work that the view's main-thread scheduler
 * posts, before the checks read the view. A separate notifier collects the tracking events the
 * presenter sends.
 */
package com.taltatia.shoppinglist.item_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.shoppinglist.ImmediateSchedulersRule;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListRepositoryImpl;
import com.taltatia.shoppinglist.tracking.events.ItemDetailScreen;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.search.SearchBrochureViewModel;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResult;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The item detail's error path: the item with the brochure page it was clipped from, and the retry
 * row when the brochure search has no network.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListItemDetailPresenterTest {

    @Rule
    public final ImmediateSchedulersRule schedulers = new ImmediateSchedulersRule();

    @Test
    public void showsTheItemWithItsClippingAndOffersARetryWhenTheBrochureSearchFails() {
        // The repository writes to the database of this test's Robolectric application, which
        // starts empty.
        ShoppingListRepositoryImpl repository = new ShoppingListRepositoryImpl(new SchedulersProvider(), RuntimeEnvironment.getApplication());
        Clipping clipping = new Clipping();
        clipping.setBrochureId(42);
        clipping.setOneBasedPageNr(5);
        // Expires one day from now, 24 × 3600 × 1000 = 86,400,000 ms, so the clipping's brochure
        // is still current.
        clipping.setBrochureExpireDate(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        repository.addClipping("Coffee", clipping);
        // The id is looked up by the title that addClipping used.
        long id = repository.findShoppingListItem("Coffee").getId();

        List<TrackingEvent> events = new ArrayList<>();
        TrackingEventNotifierImpl notifier = new TrackingEventNotifierImpl();
        // Subscribed before the presenter is built, so the screen event sent on resume is caught.
        notifier.getEventObservable().subscribe(events::add);
        // Both searches fail with IOException, the error that leads to the no connection screen
        // here.
        SearchRepository offline = new SearchRepository() {
            @Override
            public Observable<SearchResult> searchByQuery(String query) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<SearchResult> searchByTag(String tagId) {
                return Observable.error(new IOException("offline"));
            }
        };
        ShoppingListItemDetailPresenter presenter = new ShoppingListItemDetailPresenter(
                new ShoppinglistItemDetailInteractor(repository, offline, new SearchResultToBrochureGroupVMConverter(null, null)),
                notifier);
        FakeView view = new FakeView();
        presenter.setView(view);
        // The view and the item id must be set before onResume, which loads that item.
        presenter.setShoppingListItemId(id);

        presenter.onResume();
        // Runs the tasks posted to the main looper, where the view's scheduler delivers results.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Coffee", view.item.getTitle());
        assertEquals(1, view.item.getClippings().size());
        // Loading comes first, content once the item is read, and no connection when the search
        // fails; no brochures are ever set.
        assertEquals("[loading, content, no connection]", view.screens.toString());
        // The first tracked event is the item detail screen.
        assertTrue(events.get(0) instanceof ItemDetailScreen);

        presenter.onPause();
    }

    /**
     * Records each screen call by name in call order and keeps the item it was handed; the
     * brochure viewer calls play no part on this path.
     */
    private static class FakeView implements ShoppingListItemDetail.View {
        final List<String> screens = new ArrayList<>();
        ShoppingListItem item;

        @Override public void showLoadingScreen() { screens.add("loading"); }
        @Override public void showContentView() { screens.add("content"); }
        @Override public void showNoConnectionScreen() { screens.add("no connection"); }
        @Override public void showNoOffersScreen() { screens.add("no offers"); }
        @Override public void setItemDetailData(ShoppingListItem item) { this.item = item; }
        @Override public void setBrochuresData(List<SearchBrochureViewModel> brochures) { screens.add("brochures"); }
        @Override public void openBrochureViewer(SearchBrochureViewModel brochure, String userSearchTerm) { }
        @Override public void openBrochureViewer(long brochureId, int page, String userSearchTerm) { }
        /**
         * Results arrive on the main-thread scheduler, which runs only when the test idles the
         * main looper.
         */
        @Override public Scheduler getRxScheduler() { return AndroidSchedulers.mainThread(); }
    }
}
