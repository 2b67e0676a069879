/*
 * Fragment that shows the header of one external offer. getInstance stores the offer id in the
 * arguments. onCreate postpones the host activity's enter transition and passes the id to the
 * presenter. The presenter answers through the show methods; each shows exactly one of three views
 * and restarts the transition. Tapping a cut-off description opens a dialog with the full text,
 * which is closed again on pause.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.architecture.BaseMVPFragment;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

public class ExternalOfferHeaderFragment extends BaseMVPFragment<ExternalOfferHeaderContract.Presenter> implements ExternalOfferHeaderContract.View {

    @BindView(R.id.external_offer_header_view)
    View externalOfferHeaderView;

    @BindView(R.id.external_offer_image_view)
    ImageView externalOfferImageView;

    @BindView(R.id.external_offer_title_textView)
    TextView externalOfferTitleTextView;

    @BindView(R.id.external_offer_savings_textView)
    TextView externalOfferSavingsTextView;

    @BindView(R.id.external_offer_description_textView)
    TextView externalOfferDescriptionTextView;

    @BindView(R.id.external_offer_error_view)
    View externalOfferErrorView;

    @BindView(R.id.external_offer_not_found_velmenix_logo_view)
    View externalOfferNotFoundView;

    /**
     * Holds the ButterKnife binding created in onCreateView. It is released in onDestroyView,
     * after which the bound view fields must not be used.
     */
    private Unbinder unbinder;
    /**
     * Non-null only while the long-description dialog is open; dismissDialog resets it.
     */
    AlertDialog longDescriptionDialog;

    /**
     * Storing the id in the arguments lets it survive when the system recreates the fragment. The
     * key must match the one read in onCreate.
     */
    public static ExternalOfferHeaderFragment getInstance(long externalOfferId) {

        ExternalOfferHeaderFragment fragment = new ExternalOfferHeaderFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("externalOfferId", externalOfferId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void inject() {
        // Fills the presenter field from the dependency component looked up through the host
        // activity.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resumed once the offer, no offer or an error is shown.
        getActivity().supportPostponeEnterTransition();
        // Bundle.getLong returns 0 when the key is absent, so a fragment made without getInstance
        // asks for offer 0.
        presenter.setOfferId(getArguments().getLong("externalOfferId"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_external_offer_header, container, false);
        // Binds the annotated view fields to this layout; they stay unset until this runs.
        unbinder = ButterKnife.bind(this, inflatedView);

        return inflatedView;
    }

    @Override
    public void onPause() {
        // Closes any open description dialog and clears the reference, so it does not stay on
        // screen while the fragment is paused.
        dismissDialog();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null if onCreateView never ran.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // ON_PURPOSE_EMPTY
    }

    @Override
    public void hideLoading() {
        // ON_PURPOSE_EMPTY
    }

    @Override
    public void showNoOffer() {
        // Each of the three outcome states shows one view and hides the other two.
        externalOfferNotFoundView.setVisibility(View.VISIBLE);
        externalOfferHeaderView.setVisibility(View.GONE);
        externalOfferErrorView.setVisibility(View.GONE);
        // All three outcomes restart the transition postponed in onCreate, so the screen does not
        // stay blocked on any result.
        getActivity().supportStartPostponedEnterTransition();
    }

    @Override
    public void showErrorLoadingOffer() {
        externalOfferNotFoundView.setVisibility(View.GONE);
        externalOfferHeaderView.setVisibility(View.GONE);
        externalOfferErrorView.setVisibility(View.VISIBLE);
        getActivity().supportStartPostponedEnterTransition();
    }

    @Override
    public void showOffer(ExternalOfferHeaderViewModel externalCouponDetailsViewModel) {
        externalOfferNotFoundView.setVisibility(View.GONE);
        externalOfferHeaderView.setVisibility(View.VISIBLE);
        externalOfferErrorView.setVisibility(View.GONE);

        // A null title leaves the text view's current text unchanged.
        if (externalCouponDetailsViewModel.title() != null) {
            externalOfferTitleTextView.setText(externalCouponDetailsViewModel.title());
        }
        if (externalCouponDetailsViewModel.imagesContainer() != null) {
            // posted so the image view has its final size when the image is picked
            externalOfferImageView.post(() -> {
                ImagesContainer imagesContainer = externalCouponDetailsViewModel.imagesContainer();
                if (imagesContainer != null) {
                    // Reads the container again inside the posted task, then passes the measured
                    // width and height to choose an image variant and loads its URL into the view.
                    Picasso.with(getContext()).load(imagesContainer.getImageForDimensionDp(externalOfferImageView.getWidth(), externalOfferImageView.getHeight()).url()).into(externalOfferImageView);
                } else {
                    Hipster.e("imagesContainer is null").send();
                }
            });
        }
        getActivity().supportStartPostponedEnterTransition();
        // savings is passed as a format argument to the string resource; its format spec decides
        // how the float is shown.
        externalOfferSavingsTextView.setText(getString(R.string.coupons_discount_badge_save_money, externalCouponDetailsViewModel.savings()));
        // Set with no null check, so a null description clears the text.
        externalOfferDescriptionTextView.setText(externalCouponDetailsViewModel.description());
    }

    @OnClick(R.id.external_offer_description_textView)
    void onDescriptionClicked() {
        Layout textViewLayout = externalOfferDescriptionTextView.getLayout();
        // A non-zero ellipsis count on the last line means the text was cut off. Only then does a
        // tap open the dialog, so fully visible text ignores the tap.
        if (textViewLayout.getEllipsisCount(externalOfferDescriptionTextView.getLineCount() - 1) > 0) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setMessage(externalOfferDescriptionTextView.getText())
                        .setCancelable(true)
                        .setPositiveButton("OK", (dialogInterface, which) -> dismissDialog());
                longDescriptionDialog = builder.create();
                longDescriptionDialog.show();
                // getButton returns the button only after show() has built the dialog, which is
                // why the color is set after show.
                longDescriptionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.steel));
            }
        }
    }

    /**
     * Used by both the OK button and onPause. The null check makes a second call harmless.
     */
    private void dismissDialog() {
        if (longDescriptionDialog != null) {
            longDescriptionDialog.dismiss();
            longDescriptionDialog = null;
        }
    }
}
