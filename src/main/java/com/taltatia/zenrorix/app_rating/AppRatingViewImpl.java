/*
 * Shows the app rating dialogs on a host activity and turns their button presses into calls on the
 * injected presenter. The presenter in turn calls back here to show the next dialog or to launch
 * an outside activity. The constructor injects the presenter and registers this object as its
 * view. Every dialog is shown through getDialogTransaction under the single tag TAG_DIALOG. The
 * primary dialog reports to this object directly, while each secondary dialog gets an anonymous
 * listener that routes its three buttons to the presenter methods for that dialog's mode.
 */
package com.taltatia.zenrorix.app_rating;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import javax.inject.Inject;

public class AppRatingViewImpl implements AppRatingPrimaryDialog.AppRatingPrimaryListener, AppRatingView {
    public static final String TAG_DIALOG = "appRatingDialog";

    private AppCompatActivity mActivity;

    @Inject
    AppRatingPresenter mPresenter;

    public AppRatingViewImpl(AppCompatActivity hostActivity) {
        mActivity = hostActivity;
        // Injection must come before setView below, because mPresenter is null until the component
        // fills it.
        AppDependencyInjection.getComponent(mActivity).inject(this);
        mPresenter.setView(this);
    }

    @Override
    public void showAppRatingFirstDialog() {
        FragmentTransaction transaction = getDialogTransaction();
        AppRatingPrimaryDialog appRatingDialog = AppRatingPrimaryDialog.newInstance();
        appRatingDialog.setListener(this);
        appRatingDialog.show(transaction, TAG_DIALOG);
    }

    @Override
    public void showAppRatingSecondPositiveDialog(boolean showNeverAgainButton) {
        FragmentTransaction transaction = getDialogTransaction();
        // The flag decides whether the secondary dialog offers a never-again button; both
        // listeners route that button to onSecondaryRatingNeverAgain.
        AppRatingSecondaryDialog dialog = AppRatingSecondaryDialog.newInstance(showNeverAgainButton);
        dialog.setListener(new AppRatingSecondaryDialog.AppRatingSecondaryListener() {
            @Override
            public void onPositive() {
                AppRatingViewImpl.this.mPresenter.onPositiveSecondaryRatingPositive();
            }

            @Override
            public void onNegative() {
                AppRatingViewImpl.this.mPresenter.onPositiveSecondaryRatingNegative();
            }

            @Override
            public void onNeverAgain() {
                AppRatingViewImpl.this.mPresenter.onSecondaryRatingNeverAgain();
            }
        });
        // POSITIVE here and NEGATIVE in the sibling method are the only difference in how the two
        // secondary dialogs are built, apart from the presenter callbacks in their listeners.
        dialog.setDialogMode(AppRatingSecondaryDialog.DialogMode.POSITIVE);
        dialog.show(transaction, TAG_DIALOG);
    }

    @Override
    public void showAppRatingSecondNegativeDialog(boolean showNeverAgainButton) {
        FragmentTransaction transaction = getDialogTransaction();
        AppRatingSecondaryDialog dialog = AppRatingSecondaryDialog.newInstance(showNeverAgainButton);
        dialog.setListener(new AppRatingSecondaryDialog.AppRatingSecondaryListener() {
            @Override
            public void onPositive() {
                AppRatingViewImpl.this.mPresenter.onNegativeSecondaryRatingPositive();
            }

            @Override
            public void onNegative() {
                AppRatingViewImpl.this.mPresenter.onNegativeSecondaryRatingNegative();
            }

            @Override
            public void onNeverAgain() {
                AppRatingViewImpl.this.mPresenter.onSecondaryRatingNeverAgain();
            }
        });
        dialog.setDialogMode(AppRatingSecondaryDialog.DialogMode.NEGATIVE);
        dialog.show(transaction, TAG_DIALOG);
    }

    @Override
    public void startPlayStoreRating() {
        mActivity.startActivity(DeviceUtils.getRateIntent(mActivity));
    }

    @Override
    public void startEmailOpinionIntent() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        // EXTRA_EMAIL expects an array of addresses, so the single recipient from resources is
        // wrapped in a one-element array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mActivity.getString(R.string.opinion_to)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.opinion_subject)
            + " (v. 10.7.0_678)");
        // createChooser lets the user pick the app that sends the message.
        mActivity.startActivity(Intent.createChooser(emailIntent, mActivity.getString(R.string.opinion_title)));
    }

    @Override
    public void onPrimaryRatingPositive() {
        mPresenter.onPrimaryRatingPositive();
    }

    @Override
    public void onPrimaryRatingNegative() {
        mPresenter.onPrimaryRatingNegative();
    }

    /**
     * Starts a transaction on the support fragment manager and removes any fragment already tagged
     * TAG_DIALOG. The caller's show on this transaction then replaces the old dialog instead of
     * adding a second one.
     */
    private FragmentTransaction getDialogTransaction() {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = mActivity.getSupportFragmentManager().findFragmentByTag(TAG_DIALOG);
        if (prev != null) {
            transaction.remove(prev);
        }
        return transaction;
    }
}
