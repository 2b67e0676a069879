/*
 * Drives search end to end on a Robolectric device against TestBackend. A search intent reaches
 * HomeActivity, which opens SearchActivity. The screen loads matching brochures into its pager and
 * adds the query to the history. HistorySuggestionsAdapter then merges that history with products
 * from the suggest API, and the visible search field of the "visibleSearchBar" test offers the
 * same suggestions.
 */
package com.taltatia.zenrorix.search;

import static com.taltatia.zenrorix.AppStart.app;
import static com.taltatia.zenrorix.AppStart.click;
import static com.taltatia.zenrorix.AppStart.deliver;
import static com.taltatia.zenrorix.AppStart.home;
import static com.taltatia.zenrorix.AppStart.launch;
import static com.taltatia.zenrorix.AppStart.nextIntent;
import static com.taltatia.zenrorix.AppStart.texts;
import static com.taltatia.zenrorix.AppStart.waitFor;
import static com.taltatia.zenrorix.AppStart.withText;
import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.database.Cursor;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.TestBackend;

/**
 * Search from the home screen (the toolbar's search field, and the visible search field of the
 * A/B test "visibleSearchBar"): the query that the search field sends opens the search screen,
 * which shows the brochures that match; the query joins the search history, which the suggestions
 * offer with the products that the suggest API knows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SearchJobTest {

    /**
     * A class rule, so one backend serves all tests here. The history the first test writes stays
     * in app storage for that run.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void aQueryFromHomeShowsTheMatchingBrochuresAndJoinsTheSuggestions() {
        HomeActivity home = home();
        // deliver hands the ACTION_SEARCH intent to the running home screen. Home then starts
        // SearchActivity with the query.
        deliver(home, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "FreshMart"));

        Intent intent = nextIntent(home);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = launch(intent);
        View results = search.findViewById(R.id.viewPager);
        // Results count as loaded once the daysValidUntil plural for 5 appears. The first text is
        // the publisher name, and the title is search_title with the query.
        waitFor(() -> texts(results).contains(search.getResources().getQuantityString(R.plurals.daysValidUntil, 5, 5)));
        assertEquals("FreshMart", texts(results).get(0));
        assertEquals(search.getString(R.string.search_title, "FreshMart"), search.getSupportActionBar().getTitle());

        // The suggestions of the search field: the history first, then the products that match.
        HistorySuggestionsAdapter suggestions = new HistorySuggestionsAdapter(search, null, false);
        assertEquals(Arrays.asList("freshmart"), column(suggestions.runQueryOnBackgroundThread("fresh")));
        assertEquals(Arrays.asList("Espresso Beans 500 g"), column(suggestions.runQueryOnBackgroundThread("Espr")));
    }

    @Test
    public void aQueryAfterTheScreenIsRecreatedShowsItsBrochures() {
        HomeActivity home = home();
        deliver(home, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "FreshMart"));
        // setup runs the activity up to resumed, and idle lets the first search finish before the
        // recreate.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, nextIntent(home)).setup();
        AppStart.idle();

        // Turned, as a rotation recreates it; then the search field sends a new query.
        screen.recreate();
        // Idle after recreate so the new instance is set up. screen.get then returns the recreated
        // activity, not the first one.
        AppStart.idle();
        SearchActivity search = screen.get();
        // The new query goes to the recreated screen, whose pager must show Voltage Electronics. A
        // screen that lost its search wiring on recreation would time out here.
        deliver(search, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Voltage"));
        View results = search.findViewById(R.id.viewPager);
        waitFor(() -> texts(results).contains("Voltage Electronics"), "the brochures of the new query");
    }

    @Test
    public void theVisibleSearchFieldSuggestsAndSearches() {
        // Saved before home() so the home screen is built with the visible search field.
        AppDependencyInjection.getComponent(app()).settingsStorage().saveIntValue("visibleSearchBar", 1);
        HomeActivity home = home();
        FloatingSearchView field = home.findViewById(R.id.floating_search_view);

        // Focus comes first and idle runs before the text is set. The suggestions then load from
        // the backend.
        field.setSearchFocused(true);
        AppStart.idle();
        field.setSearchText("Espr");
        waitFor(() -> texts(field).contains("Espresso Beans 500 g"));

        // Tapping the suggestion searches for it.
        View suggestion = withText(field, "Espresso Beans 500 g");
        // The matching text view need not carry the click listener, so the loop walks up its
        // parents to the first that does.
        while (!suggestion.hasOnClickListeners()) {
            suggestion = (View) suggestion.getParent();
        }
        click(suggestion);
        Intent intent = nextIntent(home);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped suggestion's text travels as the "query" extra of the SearchActivity intent.
        assertEquals("Espresso Beans 500 g", intent.getStringExtra("query"));
    }

    /**
     * Reads the SUGGEST_COLUMN_TEXT_1 value of every row from the current position onward. The
     * caller's cursor is left open.
     */
    private static List<String> column(Cursor cursor) {
        List<String> texts = new ArrayList<>();
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
        return texts;
    }
}
