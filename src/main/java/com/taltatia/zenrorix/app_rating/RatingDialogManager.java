/*
 * Decides when to offer the rating dialog and a never-again button.
 */
package com.taltatia.zenrorix.app_rating;

public interface RatingDialogManager {
    boolean shouldShowRatingDialog();
    void disableRatingDialog();
    boolean shouldShowNeverAgainButton();
}
