/*
 * Decides when to show the rating dialog from values kept in SettingsStorage under rating_enabled
 * and rating_start_count. The first call only records whether rating is enabled, judged by the
 * installer package, and returns false. Each later call, while enabled, raises the stored count by
 * one and returns true when the count before that step is a milestone. disableRatingDialog stops
 * both the counting and the dialog.
 */
package com.taltatia.zenrorix.app_rating;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class RatingDialogManagerImpl implements RatingDialogManager {

    public static final int MAX_RATING_START_AMOUNT = 320;
    /**
     * Counts, taken before the increment, at which the dialog shows; the count keeps rising past
     * 320, so no dialog follows the last milestone.
     */
    private final Set<Integer> startAmountsToShowRatingOn = new HashSet<>(
            Arrays.asList(20, 50, 100, 160, MAX_RATING_START_AMOUNT));

    private Context mContext;
    private SettingsStorage mSettingsStorage;

    @Inject
    public RatingDialogManagerImpl(Context context, SettingsStorage settingsStorage) {
        mContext = context;
        mSettingsStorage = settingsStorage;
    }

    @Override
    public boolean shouldShowRatingDialog() {
        if (!mSettingsStorage.contains("rating_enabled")) {
            boolean isRatingEnabled = isInstalledFromPlayStore();
            mSettingsStorage.saveBooleanValue("rating_enabled", isRatingEnabled);
        } else if (mSettingsStorage.readBooleanValue("rating_enabled")) {
            int startCount;
            if (!mSettingsStorage.contains("rating_start_count")) {
                startCount = 0;
            } else {
                startCount = mSettingsStorage.readIntValue("rating_start_count");
            }
            mSettingsStorage.saveIntValue("rating_start_count", ++startCount);
            // Example: a stored 49 becomes 50 and contains(49) is false; on the next call the
            // stored 50 becomes 51 and contains(50) is true.
            return startAmountsToShowRatingOn.contains(startCount - 1);
        }
        return false;
    }

    @Override
    public void disableRatingDialog() {
        mSettingsStorage.saveBooleanValue("rating_enabled", false);
    }

    @Override
    public boolean shouldShowNeverAgainButton() {
        // False while the count is below 100, so the dialogs at 20 and 50 get no never-again
        // button, while the dialogs from 100 up do.
        return mSettingsStorage.contains("rating_start_count")
                && mSettingsStorage.readIntValue("rating_start_count") >= 100;
    }

    /**
     * Checks whether the application is installed from GooglePlay
     *
     * @return true if the App is installed from GooglePlay Store
     */
    private boolean isInstalledFromPlayStore() {
        String installerPackageName = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
        return installerPackageName != null &&
                (installerPackageName.contentEquals("com.google.android.feedback") || installerPackageName.contentEquals("com.android.vending"));
    }

}
