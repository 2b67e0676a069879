/*
 * Resolves the ordered list of home tabs once, at construction. It reads the string array resource
 * that zenrorixApptimizeProvider selects and converts the entries with HomeSection.valuesOf, and
 * later callers all share that same list.
 */
package com.taltatia.zenrorix.navigation.home;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;

import java.util.List;

import javax.inject.Inject;

@ApplicationScope
public class HomeSectionsProvider {

    private List<HomeSection> sections;

    @Inject
    HomeSectionsProvider(Context context, ZenrorixApptimizeProvider zenrorixApptimizeProvider) {
        this.sections = HomeSection.valuesOf(context.getResources().getStringArray(zenrorixApptimizeProvider.getHomeTabs()));
    }

    public List<HomeSection> getSections() {
        return sections;
    }
}
