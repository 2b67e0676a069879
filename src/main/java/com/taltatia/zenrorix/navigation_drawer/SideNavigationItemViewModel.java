/*
 * Immutable pair of a navigation entry and an enabled flag, built through a Builder that requires
 * both. createEnabled returns a builder with enabled preset to true and the entry filled in; the
 * caller still has to call build().
 */
package com.taltatia.zenrorix.navigation_drawer;

public abstract class SideNavigationItemViewModel {

    public abstract boolean enabled();

    public abstract SideNavigationEntry sideNavigationEntry();

    public static Builder builder() {
        return new AutoValue_SideNavigationItemViewModel.Builder();
    }

    static Builder createEnabled(SideNavigationEntry entry) {
        return builder().enabled(true).sideNavigationEntry(entry);
    }

    public interface Builder {
        Builder sideNavigationEntry(SideNavigationEntry type);

        Builder enabled(boolean enable);

        SideNavigationItemViewModel build();
    }
}
