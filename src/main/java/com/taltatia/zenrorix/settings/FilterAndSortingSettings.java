/*
 * Reads the sorting and sector filter from the settings storage and writes them back. Each update
 * is compared with the stored value first, so repeated or unchanged writes neither save nor emit.
 * Changes go out on PublishSubjects, so a subscriber sees only changes made after it subscribes;
 * it reads the current value with the getters.
 */
package com.taltatia.zenrorix.settings;

import com.taltatia.common.settings.SettingsStorage;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The user's choice of brochure sorting and of sector filters (comma separated sector ids, empty
 * for all), kept in the settings storage. Screens that show brochures listen to the change
 * observables to reload when the filter screen changes either.
 */
public class FilterAndSortingSettings {

    /**
     * Storage keys; changing them loses choices already stored under the old keys.
     */
    static final String SETTING_SORTING = "filter_and_sorting_sorting";
    static final String SETTING_FILTER_IDS = "filter_and_sorting_filter_ids";

    public enum Sorting {
        NEW(0, "new"),
        NEARBY(1, "nearby"),
        POPULAR(2, "popular");

        /** Stored value, and the index the filter screen's radio buttons use. */
        public final int id;
        /** The sorting's path segment in the brochures list API. */
        public final String key;

        Sorting(int id, String key) {
            this.id = id;
            this.key = key;
        }

        /** An unknown id means nearby, the filter screen's fallback. */
        public static Sorting fromId(int id) {
            for (Sorting sorting : values()) {
                if (sorting.id == id) {
                    return sorting;
                }
            }
            return NEARBY;
        }
    }

    private final SettingsStorage settingsStorage;
    private final Sorting defaultSorting;
    /**
     * PublishSubject has no current value, so a new subscriber gets nothing until the next change.
     */
    private final PublishSubject<Sorting> sortingChanged = PublishSubject.create();
    private final PublishSubject<String> filterIdsChanged = PublishSubject.create();

    public FilterAndSortingSettings(SettingsStorage settingsStorage, Sorting defaultSorting) {
        this.settingsStorage = settingsStorage;
        this.defaultSorting = defaultSorting;
    }

    public Sorting getSorting() {
        // The constructor default applies only when nothing is stored; a stored unknown id becomes
        // NEARBY instead.
        return settingsStorage.contains(SETTING_SORTING)
                ? Sorting.fromId(settingsStorage.readIntValue(SETTING_SORTING))
                : defaultSorting;
    }

    public void updateSorting(Sorting sorting) {
        // With NEW already stored, updateSorting(NEW) returns here without saving or emitting.
        if (sorting == getSorting()) {
            return;
        }
        settingsStorage.saveIntValue(SETTING_SORTING, sorting.id);
        sortingChanged.onNext(sorting);
    }

    public String getFilterIds() {
        String filterIds = settingsStorage.readStringValue(SETTING_FILTER_IDS);
        // A missing value reads as an empty string, meaning all sectors.
        return filterIds == null ? "" : filterIds;
    }

    public void updateFilterIds(String filterIds) {
        // null counts as an empty string, so clearing a filter that was never set emits nothing.
        String newIds = filterIds == null ? "" : filterIds;
        if (newIds.equals(getFilterIds())) {
            return;
        }
        settingsStorage.saveStringValue(SETTING_FILTER_IDS, newIds);
        filterIdsChanged.onNext(newIds);
    }

    public Observable<Sorting> getSortingChangedObservable() {
        // asObservable hides the subject, so subscribers cannot push values themselves.
        return sortingChanged.asObservable();
    }

    public Observable<String> getFilterIdsChangedObservable() {
        return filterIdsChanged.asObservable();
    }
}
