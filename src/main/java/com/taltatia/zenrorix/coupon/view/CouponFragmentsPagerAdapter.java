/*
 * Builds the tabs of a coupon pager from two parallel arrays, where title i belongs to fragment i.
 * With external offers enabled there are two tabs, the external offers list followed by a
 * CouponFragment; otherwise the CouponFragment is the only tab. The fragments are created once in
 * the constructor, and getItem returns those same instances.
 */
package com.taltatia.zenrorix.coupon.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taltatia.zenrorix.external_offers.list.ExternalOffersListFragment;
import com.velmenix.android.R;

import java.util.Locale;

class CouponFragmentsPagerAdapter extends FragmentPagerAdapter {

    private final String[] tabTitles;
    private final Fragment[] fragments;

    CouponFragmentsPagerAdapter(Context context, FragmentManager fm, Bundle couponFragmentBundle,
                                boolean startOffersWithClippedFilterOn, boolean isExternalOfferEnabled) {
        super(fm);


        // In both branches the two arrays get the same length, which getPageTitle relies on when
        // it indexes by getCount positions.
        if(isExternalOfferEnabled) {
            tabTitles = new String[] {
                    context.getString(R.string.tab_section_digital).toUpperCase(Locale.ENGLISH),
                    context.getString(R.string.tab_section_print).toUpperCase(Locale.ENGLISH) };

            fragments = new Fragment[]{
                    startOffersWithClippedFilterOn ? (ExternalOffersListFragment.getInstanceWithClippedFilterOn())
                            : (ExternalOffersListFragment.getInstance()),
                    CouponFragment.newInstance(couponFragmentBundle) };
        } else {
            tabTitles = new String[]{context.getString(R.string.tab_section_print).toUpperCase(Locale.ENGLISH)};

            fragments = new Fragment[]{CouponFragment.newInstance(couponFragmentBundle)};
        }
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check: a position outside the array throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
