/*
 * Turns an offer's face value into the savings badge text, using a format string resource read
 * once at construction and the locale from BuildConfig.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.content.Context;

import com.velmenix.android.R;

import de.zenrorix.android.BuildConfig;

import javax.inject.Inject;

public class ExternalOffersListStringsProvider implements ExternalOffersListContract.StringsProvider
{
    private final String couponsSaveStringFormat;

    @Inject
    public ExternalOffersListStringsProvider(Context context) {
        couponsSaveStringFormat = context.getString(R.string.coupons_discount_badge_money);
    }

    @Override
    public String getOfferSavingsString(float value) {
        // The resource's format specifier must accept a float, or String.format throws
        // IllegalFormatConversionException.
        return String.format(BuildConfig.locale, couponsSaveStringFormat, value);
    }
}
