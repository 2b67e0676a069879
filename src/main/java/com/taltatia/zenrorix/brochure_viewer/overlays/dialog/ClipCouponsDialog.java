/*
 * Shows a dialog that offers to clip a fixed list of coupons in one tap. newInstance stores the
 * ids as a long array in the fragment arguments, so they survive re-creation of the fragment.
 * onCreate turns them back into a List<Long> and builds a ClipAllCouponHandler, and onAttach takes
 * the hosting activity as the clip listener. Tapping the button hands ids, activity and listener
 * to the handler and then dismisses this dialog, leaving any opt-in alert or feedback dialog the
 * handler opened on screen.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.CollectionUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

public class ClipCouponsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle key that newInstance writes and onCreate reads for the coupon id array.
     */
    private static final String ARGS_COUPON_IDS = "argCouponIds";

    private List<Long> mCouponIds;

    private ClipAllCouponHandler.ClipAllCouponListener mCouponClippingListener;

    // reference to the common coupon clipping code
    private ClipAllCouponHandler mClipAllCouponHandler;


    // ## companion methods ##############################################################################################################################################################
    public static ClipCouponsDialog newInstance(List<Long> couponIds) {
        ClipCouponsDialog dialog = new ClipCouponsDialog();

        // set arguments
        Bundle args = new Bundle();
        // Bundles hold primitive long arrays, so the list is converted here and turned back into a
        // list in getCouponIdsAsList.
        long[] couponIdsLongArray = CollectionUtils.toLongArray(couponIds);
        args.putLongArray(ARGS_COUPON_IDS, couponIdsLongArray);
        dialog.setArguments(args);

        return dialog;
    }


    // ## life cycle ######################################################################################################################################################################
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the activity does not implement the listener, the cast failure is only logged and
            // the listener stays null, yet it is still passed to the handler on click.
            mCouponClippingListener = (ClipAllCouponHandler.ClipAllCouponListener) activity;
        } catch (ClassCastException e) {
            Hipster.e(e, "ClipCouponsDialog can only be used by activitys that implement its interface. ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppDependencyInjection
                .getComponent(getActivity())
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler injects itself from the activity's component in its constructor, so it can
        // only be built once an activity is attached.
        mClipAllCouponHandler = new ClipAllCouponHandler(getActivity());

        // read arguments
        Bundle args = getArguments();
        long[] couponIds = getArguments().getLongArray(ARGS_COUPON_IDS);
        mCouponIds = getCouponIdsAsList(couponIds);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // build view
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.fragment_clip_coupons, null);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setView(contentView)
                .create();
        // Requests a window without a title bar, so the inflated layout is the whole visible
        // dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // read views
        LinearLayout clipCoupons = (LinearLayout) contentView.findViewById(R.id.fragmentClipCouponsButton);
        clipCoupons.setOnClickListener(this);

        // ## format primary text ########################################################################
        // -> show info icon instead of expression "$1"
        TextView textPrimary = (TextView) contentView.findViewById(R.id.fragmentClipCouponsTextPrimary);
        String textPrimaryRaw = getResources().getString(R.string.clip_coupons_dialog_text_primary);
        // The string resource must contain "$1". The first slice keeps the "$" as its last
        // character: for "Tap $1 here", indexOf gives 4 and substring(0, 5) yields "Tap $". The
        // span set on the final character then draws the info icon in place of that "$", and the
        // remaining text is taken from indexOf + 2, which skips the "1".
        SpannableStringBuilder textPrimarySpannable = new SpannableStringBuilder();
        // add text before icon
        textPrimarySpannable.append(textPrimaryRaw.substring(0, textPrimaryRaw.indexOf("$1") + 1));
        // load icon
        ImageSpan infoIconSpan = new ImageSpan(getActivity(), R.drawable.ic_coupon_info_icon);
        // add icon
        textPrimarySpannable.setSpan(infoIconSpan, textPrimarySpannable.length() - 1, textPrimarySpannable.length(), 0);
        // add text after icon
        textPrimarySpannable.append(textPrimaryRaw.substring(textPrimaryRaw.indexOf("$1") + 2, textPrimaryRaw.length() - 1));
        // set text
        textPrimary.setText(textPrimarySpannable);

        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the clip button is wired to this listener. Clipping runs before dismiss(),
            // while getActivity() still returns the host activity that the handler needs.
            case R.id.fragmentClipCouponsButton:
                // start clipping
                mClipAllCouponHandler.clipOrShowDialog(mCouponIds, getActivity(), mCouponClippingListener);
                // close dialog
                dismiss();
                break;
        }
    }

    // ## helper ##########################################################################################################################################################################
    /**
     * Transform given long[] into List<Long>.
     *
     * @param couponIdsArray Coupon Ids to be converted.
     * @return List of coupon ids.
     */
    private List<Long> getCouponIdsAsList(long[] couponIdsArray) {
        List<Long> couponIdsList = new ArrayList<>();
        // An empty array yields an empty list; each primitive id is boxed into a Long.
        for (long couponId : couponIdsArray) {
            couponIdsList.add(couponId);
        }
        return couponIdsList;
    }
}
