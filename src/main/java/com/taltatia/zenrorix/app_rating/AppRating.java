/*
 * Defines the contract between the rating dialogs and their presenter. The presenter receives the
 * user's answers to the first dialog and to the follow-up dialogs. In response it tells the view
 * which follow-up dialog to show, whether to offer a never-again button, or which external screen
 * to open.
 */
package com.taltatia.zenrorix.app_rating;

public interface AppRating
{
    interface View
    {
        void showAppRatingFirstDialog();

        void showAppRatingSecondNegativeDialog(boolean showNeverAgainButton);

        void showAppRatingSecondPositiveDialog(boolean showNeverAgainButton);

        void startPlayStoreRating();

        void startEmailOpinionIntent();
    }

    interface Presenter
    {
        void setView(View view);

        void onPrimaryRatingPositive();

        void onPrimaryRatingNegative();

        void onPositiveSecondaryRatingPositive();

        void onPositiveSecondaryRatingNegative();

        void onNegativeSecondaryRatingPositive();

        void onNegativeSecondaryRatingNegative();

        void onSecondaryRatingNeverAgain();
    }
}
