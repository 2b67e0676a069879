/*
 * Builds the side-menu item list from an array of SideNavigationEntry constant names, leaving out
 * excluded entries. Calls must go create, then any filter calls, then get, because all three share
 * static fields. create stores the names with an empty exclusion set, and get builds the list and
 * then clears every static field, including the cached instance.
 */
package com.taltatia.zenrorix.navigation_drawer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

final class SideNavigationListGenerator {

    private static String[] entries;
    private static EnumSet<SideNavigationEntry> filterList;

    private static SideNavigationListGenerator sideNavigationListGenerator = null;

    public static SideNavigationListGenerator create(String[] entriesToAdd) {
        entries = entriesToAdd;
        filterList = EnumSet.noneOf(SideNavigationEntry.class);

        if (sideNavigationListGenerator == null) {
            sideNavigationListGenerator = new SideNavigationListGenerator();
        }

        return sideNavigationListGenerator;
    }

    /**
     * Returns the shared instance so calls can be chained; a false flag adds nothing to the
     * exclusion set.
     */
    public final SideNavigationListGenerator filter(SideNavigationEntry entryToFilter, boolean shouldFilter) {
        if (shouldFilter) {
            filterList.add(entryToFilter);
        }

        return sideNavigationListGenerator;
    }

    public final List<SideNavigationItemViewModel> get() {

        final List<SideNavigationItemViewModel> entryList = new ArrayList<>(entries.length);

        for (final String entry : entries ) {
            // valueOf throws IllegalArgumentException for any name that is not an exact constant
            // name.
            final SideNavigationEntry sideNavigationEntry = SideNavigationEntry.valueOf(entry);
            boolean addToList = true;

            if (filterList.size() > 0) {
                for (SideNavigationEntry navigationEntry: filterList) {
                    if (navigationEntry == sideNavigationEntry) {
                        addToList = false;
                        break;
                    }
                }
            }

            if (addToList) {
                // Items keep array order and are enabled only when the icon id is nonzero. For
                // example, SETTINGS, LOG_IN, LOG_OUT with LOG_IN excluded gives SETTINGS, LOG_OUT.
                entryList.add(
                        SideNavigationItemViewModel.builder()
                                .sideNavigationEntry(sideNavigationEntry)
                                .enabled(sideNavigationEntry.getIconId() != 0)
                                .build()
                );
            }
        }

        // The generator is single-use: reset the shared state for the next create() call.
        clearVariables();

        return entryList;
    }

    private void clearVariables() {
        sideNavigationListGenerator = null;
        entries = null;
        filterList = null;
    }
}
