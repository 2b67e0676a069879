/*
 * Clips a list of coupon ids through CouponManager, checking the stored opt-out flag first. When
 * the flag is not set, the coupons are added at once, the listener is told and a confirmation
 * dialog follows. When it is set, an alert asks the user first, and only its positive button
 * clears the flag and clips. Both paths go through clipAllCoupons, which needs the tracking
 * manager that clipOrShowDialog stores in a field beforehand.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManagerProvider;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

/**
 * This class handles the clipping of all coupons and the opt in/ out functionality.
 */
public class ClipAllCouponHandler {

    @Inject
    CouponManager mCouponManager;

    @Inject
    SettingsStorage mSettingsStorage;

    /**
     * Set on every clipOrShowDialog call and read later by clipAllCoupons, possibly from inside
     * the alert's click callback.
     */
    private ViewTrackingManager mViewTrackingManager;

    public ClipAllCouponHandler(Context context) {
        // Fills the @Inject fields from the app component, so both managers are ready once the
        // constructor returns.
        AppDependencyInjection.getComponent(context).inject(this);
    }

    public void clipOrShowDialog(final List<Long> couponIds,
                                 FragmentActivity fragmentActivity,
                                 final ClipAllCouponListener mClipAllCouponListener) {

        // The activity must implement ViewTrackingManagerProvider; otherwise this cast throws
        // ClassCastException before anything is clipped.
        mViewTrackingManager = ((ViewTrackingManagerProvider) fragmentActivity).getViewTrackingManager();

        // A missing "isOptedOut" entry reads as false, so a user who never set the flag takes the
        // direct clipping path.
        boolean isOptedOut = mSettingsStorage.readBooleanValue("isOptedOut", false);

        if (!isOptedOut) {// coupon show feedback message
            clipAllCoupons(couponIds, mClipAllCouponListener);
            CouponsClippedDialog feedbackCouponsDialog = CouponsClippedDialog.newInstance();
            feedbackCouponsDialog.show(fragmentActivity.getSupportFragmentManager(), "coupons");
        } else { // coupon show opt-in message
            new AlertDialog.Builder(fragmentActivity)
                    .setMessage(R.string.optout_coupon_message)
                    .setTitle(R.string.optin_optout_title)
                    .setPositiveButton(R.string.optout_ticker_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Clearing the flag first means the next call clips without asking;
                            // the cancel button has no listener and changes nothing.
                            mSettingsStorage.saveBooleanValue("isOptedOut", false);
                            clipAllCoupons(couponIds, mClipAllCouponListener);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        }

    }

    // separate method which adds all coupons to couponManager
    private void clipAllCoupons(List<Long> couponIds, ClipAllCouponListener clipAllCouponListener) {
        mCouponManager.addCoupons(couponIds, mViewTrackingManager.getBrochureClickUuid());
        // The listener is called synchronously right after addCoupons returns, on both the direct
        // path and the confirm path.
        clipAllCouponListener.onAllCouponsClipped();
    }

    public interface ClipAllCouponListener {

        /**
         * triggered when all coupon clipping has finished
         */
        void onAllCouponsClipped();
    }
}
