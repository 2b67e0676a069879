/*
 * Feeds the home ViewPager from HomeSectionsProvider's section list: the tab count, the titles and
 * the fragments all come from it, so a given position refers to the same section in each callback.
 * Dependencies are injected in the constructor. The shelf tab is swapped for
 * ShelfFragmentWithQuickFavorites when zenrorixApptimizeProvider enables that option.
 */
package com.taltatia.zenrorix.navigation.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.taltatia.zenrorix.shelf.ShelfFragmentWithQuickFavorites;

import javax.inject.Inject;

public class HomeSectionsPagerAdapter extends FragmentPagerAdapter {

    @Inject
    ZenrorixApptimizeProvider zenrorixApptimizeProvider;

    @Inject
    HomeSectionsProvider homeSectionsProvider;

    private final Context context;

    public HomeSectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        // Injection has to finish here because getCount, getItem and getPageTitle dereference the
        // injected fields, and the pager may call them as soon as the adapter is attached.
        AppDependencyInjection.getComponent(this.context).inject(this);
    }

    @Override
    public Fragment getItem(int position) {
        try {
            Class<? extends Fragment> targetFragmentClass = homeSectionsProvider.getSections().get(position).getTargetFragmentClass();

            // Only the ShelfFragment class is replaced; other sections are instantiated through
            // their no-argument constructors.
            if (zenrorixApptimizeProvider.isShelfQuickFavoritesEnabled() && targetFragmentClass == ShelfFragment.class) {
                return ShelfFragmentWithQuickFavorites.class.newInstance();
            }
            return targetFragmentClass.newInstance();
        } catch (InstantiationException e) {
            Hipster.e(e, "Couldn't instantiate item for tab pager. ");
        } catch (IllegalAccessException e) {
            Hipster.e(e, "Couldn't instantiate item for tab pager. ");
            e.printStackTrace();
        }
        // Reached only after a reflection failure was logged, so the pager then receives null for
        // this position.
        return null;
    }

    @Override
    public int getCount() {
        return homeSectionsProvider.getSections().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(homeSectionsProvider.getSections().get(position).getTitleResourceId());
    }
}
