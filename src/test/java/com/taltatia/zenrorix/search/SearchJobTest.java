package com.taltatia.zenrorix.search;

import static com.taltatia.zenrorix.navigation.Screens.app;
import static com.taltatia.zenrorix.navigation.Screens.deliver;
import static com.taltatia.zenrorix.navigation.Screens.home;
import static com.taltatia.zenrorix.navigation.Screens.launch;
import static com.taltatia.zenrorix.navigation.Screens.next;
import static com.taltatia.zenrorix.navigation.Screens.texts;
import static com.taltatia.zenrorix.navigation.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.database.Cursor;

import com.taltatia.zenrorix.navigation.Screens;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search from the home screen: the query that the search field sends opens the search screen,
 * which shows the brochures that match; the query joins the search history, which the suggestions
 * offer with the products that the suggest API knows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SearchJobTest {

    @ClassRule
    public static final Screens screens = new Screens();

    @Test
    public void aQueryFromHomeShowsTheMatchingBrochuresAndJoinsTheSuggestions() {
        HomeActivity home = home();
        deliver(home, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "FreshMart"));

        Intent intent = next(home);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = launch(intent);
        View results = search.findViewById(R.id.viewPager);
        waitFor(() -> texts(results).contains(search.getResources().getQuantityString(R.plurals.daysValidUntil, 5, 5)));
        assertEquals("FreshMart", texts(results).get(0));
        assertEquals(search.getString(R.string.search_title, "FreshMart"), search.getSupportActionBar().getTitle());

        // The suggestions of the search field: the history first, then the products that match.
        HistorySuggestionsAdapter suggestions = new HistorySuggestionsAdapter(search, null, false);
        assertEquals(Arrays.asList("freshmart"), column(suggestions.runQueryOnBackgroundThread("fresh")));
        assertEquals(Arrays.asList("Espresso Beans 500 g"), column(suggestions.runQueryOnBackgroundThread("Espr")));
    }

    private static List<String> column(Cursor cursor) {
        List<String> texts = new ArrayList<>();
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
        return texts;
    }
}
