/*
 * RatingDialogManager that never offers a rating: both queries return false and disabling does
 * nothing, so no settings are read or written.
 */
package com.taltatia.zenrorix.app_rating;

import javax.inject.Inject;

public class NoopRatingDialogManager implements RatingDialogManager {

    @Inject
    NoopRatingDialogManager() {
    }

    @Override
    public boolean shouldShowRatingDialog() {
        return false;
    }

    @Override
    public void disableRatingDialog() {}

    @Override
    public boolean shouldShowNeverAgainButton() {
        return false;
    }
}
