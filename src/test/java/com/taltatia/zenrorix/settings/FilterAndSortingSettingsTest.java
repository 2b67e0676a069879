/*
 * Checks that FilterAndSortingSettings writes its sorting and filter ids through to the
 * shared-preferences storage, and that its observables emit only when a value actually changes.
 * Each test builds the settings directly on a SettingsStorage made from the Robolectric
 * application. It subscribes a list to the observable before calling any update method, so the
 * list's size counts the emissions.
 */
package com.taltatia.zenrorix.settings;

import static org.junit.Assert.assertEquals;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings.Sorting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterAndSortingSettingsTest {

    /**
     * The settings under test and the second instance built in the first test both use this
     * storage, so reading through that second instance shows what the first one stored.
     */
    private final SettingsStorage storage =
            SharedPreferencesStorage_Factory.newSharedPreferencesStorage(RuntimeEnvironment.getApplication());

    @Test
    public void aChosenSortingIsKeptAndAnnouncedOnce() {
        FilterAndSortingSettings settings = new FilterAndSortingSettings(storage, Sorting.NEW);
        List<Sorting> announced = new ArrayList<>();
        // The list starts empty and ends with one entry after two updates. So subscribing emits
        // nothing, and the repeated POPULAR is not announced a second time.
        settings.getSortingChangedObservable().subscribe(announced::add);

        assertEquals(Sorting.NEW, settings.getSorting());
        settings.updateSorting(Sorting.POPULAR);
        settings.updateSorting(Sorting.POPULAR);

        // A new instance whose default is NEW still reports POPULAR, so the update reached storage
        // and was not only held in memory.
        assertEquals(Sorting.POPULAR, new FilterAndSortingSettings(storage, Sorting.NEW).getSorting());
        assertEquals(1, announced.size());
        assertEquals("popular", settings.getSorting().key);
    }

    @Test
    public void filterIdsDefaultToAllAndChangesAreAnnounced() {
        FilterAndSortingSettings settings = new FilterAndSortingSettings(storage, Sorting.NEARBY);
        List<String> announced = new ArrayList<>();
        settings.getFilterIdsChangedObservable().subscribe(announced::add);

        assertEquals("", settings.getFilterIds());
        settings.updateFilterIds("3,7");
        // A null update clears the ids: the getter then gives "" again, and the change from "3,7"
        // to nothing counts as the second announcement.
        settings.updateFilterIds(null);

        assertEquals("", settings.getFilterIds());
        assertEquals(2, announced.size());
        assertEquals("3,7", announced.get(0));
    }

    @Test
    public void anUnknownSortingIdMeansNearby() {
        // The id 9 matches no sorting and falls back to NEARBY, while 0 is the id of NEW.
        assertEquals(Sorting.NEARBY, Sorting.fromId(9));
        assertEquals(Sorting.NEW, Sorting.fromId(0));
    }
}
