/*
 * Checks that the side navigation list built from the entries string-array resource drops exactly
 * the filtered entries and keeps every other one. Each test calls create with the resource
 * entries, chains filter calls and reads the list with get. entriesOf maps the view models back to
 * their entries so that contains checks can be made.
 */
package com.taltatia.zenrorix.navigation_drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velmenix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideNavigationListGeneratorTest {

    /**
     * Read once per test instance from the Robolectric application's resources. Every expected
     * size is counted against this array's length.
     */
    private final String[] entries =
            RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.sidenavigation_entries);

    @Test
    public void aSignedInUserSeesLogOutAndHeadersAreNotClickable() {
        List<SideNavigationItemViewModel> items = SideNavigationListGenerator.create(entries)
                .filter(SideNavigationEntry.LOG_IN, true)
                .filter(SideNavigationEntry.LOG_OUT, false)
                .get();

        List<SideNavigationEntry> shown = entriesOf(items);
        // filter(LOG_IN, true) removes LOG_IN and filter(LOG_OUT, false) keeps LOG_OUT, so exactly
        // one entry less than the resource holds.
        assertEquals(entries.length - 1, shown.size());
        assertFalse(shown.contains(SideNavigationEntry.LOG_IN));
        assertTrue(shown.contains(SideNavigationEntry.LOG_OUT));
        for (SideNavigationItemViewModel item : items) {
            // An icon id of 0 marks a header or divider here. Those items must be disabled and
            // every item with an icon enabled, so the check runs both ways.
            boolean isHeaderOrDivider = item.sideNavigationEntry().getIconId() == 0;
            assertEquals(!isHeaderOrDivider, item.enabled());
        }
    }

    @Test
    public void aSignedOutUserSeesLogInAndEachListNeedsAFreshCreate() {
        List<SideNavigationEntry> shown = entriesOf(SideNavigationListGenerator.create(entries)
                .filter(SideNavigationEntry.LOG_IN, false)
                .filter(SideNavigationEntry.LOG_OUT, true)
                .get());
        assertTrue(shown.contains(SideNavigationEntry.LOG_IN));
        assertFalse(shown.contains(SideNavigationEntry.LOG_OUT));

        // No filter carries over into the next list.
        assertEquals(entries.length, SideNavigationListGenerator.create(entries).get().size());
    }

    /**
     * Keeps the order and any duplicates of items, so size and position checks stay meaningful on
     * the result.
     */
    private static List<SideNavigationEntry> entriesOf(List<SideNavigationItemViewModel> items) {
        List<SideNavigationEntry> result = new ArrayList<>();
        for (SideNavigationItemViewModel item : items) {
            result.add(item.sideNavigationEntry());
        }
        return result;
    }
}
