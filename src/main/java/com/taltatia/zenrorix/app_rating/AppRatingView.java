/*
 * Connects the rating dialogs to the presenter inside a host activity. The constructor injects the
 * presenter and the device helpers through the activity's component and then registers itself with
 * the presenter, so the object is ready once it is constructed. The first dialog reports back
 * through this class's primary-listener methods. Each follow-up dialog gets an anonymous listener
 * that maps its three buttons to the presenter methods for its branch. Every dialog is shown under
 * one tag, and a fragment already holding that tag is removed in the same transaction, so a new
 * dialog replaces the previous one.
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

public class AppRatingView implements AppRating.View, AppRatingPrimaryDialog.AppRatingPrimaryListener {
    /**
     * One fragment tag is shared by all rating dialogs, and getDialogTransaction uses it to find
     * and remove the previous dialog.
     */
    public static final String TAG_DIALOG = "appRatingDialog";
    private AppCompatActivity mActivity;
    @Inject
    AppRating.Presenter mPresenter;

    @Inject
    DeviceUtils deviceUtils;

    public AppRatingView(AppCompatActivity hostActivity)
    {
        mActivity = hostActivity;
        // Injection must come before setView, because mPresenter is null until the component fills
        // it.
        AppDependencyInjection.getComponent(mActivity).inject(this);
        mPresenter.setView(this);
    }

    @Override
    public void showAppRatingFirstDialog()
    {
        FragmentTransaction transaction = getDialogTransaction();
        // The primary dialog reports its answers to this object, which forwards them to the
        // presenter.
        AppRatingPrimaryDialog appRatingDialog = AppRatingPrimaryDialog.newInstance();
        appRatingDialog.setListener(this);
        appRatingDialog.show(transaction, TAG_DIALOG);
    }

    @Override
    public void showAppRatingSecondPositiveDialog(boolean showNeverAgainButton) {
        FragmentTransaction transaction = getDialogTransaction();
        AppRatingSecondaryDialog dialog = AppRatingSecondaryDialog.newInstance(showNeverAgainButton);
        // The positive and negative buttons map to the presenter's positive-branch methods, while
        // never-again maps to the method both branches share.
        dialog.setListener(new AppRatingSecondaryDialog.AppRatingSecondaryListener() {
            @Override
            public void onPositive() {
                mPresenter.onPositiveSecondaryRatingPositive();
            }

            @Override
            public void onNegative() {
                mPresenter.onPositiveSecondaryRatingNegative();
            }

            @Override
            public void onNeverAgain() {
                mPresenter.onSecondaryRatingNeverAgain();
            }
        });
        // The mode is set after construction but before show, so it is in place when the dialog's
        // view is created.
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
                mPresenter.onNegativeSecondaryRatingPositive();
            }

            @Override
            public void onNegative() {
                mPresenter.onNegativeSecondaryRatingNegative();
            }

            @Override
            public void onNeverAgain() {
                mPresenter.onSecondaryRatingNeverAgain();
            }
        });
        // Negative mode switches the main button to the feedback text and hides the stars.
        dialog.setDialogMode(AppRatingSecondaryDialog.DialogMode.NEGATIVE);
        dialog.show(transaction, TAG_DIALOG);
    }

    @Override
    public void startPlayStoreRating() {
        // The rate intent comes from DeviceUtils; its target is not decided here.
        mActivity.startActivity(deviceUtils.getRateIntent());
    }

    @Override
    public void startEmailOpinionIntent() {
        // The chooser lets the user pick any app that handles ACTION_SEND. The recipient, the
        // subject and the chooser title come from string resources, and a fixed version suffix is
        // added to the subject.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ mActivity.getString(R.string.opinion_to) });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.opinion_subject) + " (v. 11.13.1_852)");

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

    private FragmentTransaction getDialogTransaction()
    {
        // The removal here and the add done by show are in one transaction, so the old dialog is
        // replaced when show commits it.
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = mActivity.getSupportFragmentManager().findFragmentByTag(TAG_DIALOG);

        if (prev != null) {
            transaction.remove(prev);
        }

        return transaction;
    }
}
