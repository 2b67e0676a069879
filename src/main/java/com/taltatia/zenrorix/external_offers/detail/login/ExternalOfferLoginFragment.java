/*
 * Shows the selected loyalty program's logo and name with a Google sign-in button, and passes the
 * login outcome to the host activity through ContainerActions. The factory method stores the
 * program and two shared-element transition names in the arguments. onViewCreated reads the
 * program back and calls presenter.init, which calls showLoyaltyProgramImage and
 * showLoyaltyProgramName. The enter transition is postponed in onCreate and resumed from the
 * logo-load callback. A click greys the title, disables the button and shows progress before
 * presenter.googleSignIn runs; the success or failure callback then hides progress and notifies
 * the host.
 */
package com.taltatia.zenrorix.external_offers.detail.login;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.architecture.BaseMVPFragment;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;
import com.google.android.gms.common.SignInButton;
import com.velmenix.android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ExternalOfferLoginFragment extends BaseMVPFragment<ExternalOfferLoginContract.Presenter>
                implements ExternalOfferLoginContract.View {

    @BindView(R.id.googleSignInButton)
    SignInButton googleSignInButton;
    @BindView(R.id.imageView)
    ImageView loyaltyProgramLogo;
    @BindView(R.id.loyaltyProgramName)
    AppCompatTextView loyaltyProgramName;
    @BindView(android.R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.externalOfferLoginTitle)
    AppCompatTextView externalOfferLoginTitle;

    @Inject
    Picasso picasso;

    private Unbinder unbinder;
    /**
     * Set only when the attaching context implements ContainerActions; otherwise it stays null and
     * both login callbacks skip notifying the host.
     */
    private ContainerActions containerActions;

    /**
     * Title colour saved on each click so googleLoginFailed can restore it after the click greyed
     * the title.
     */
    private int currentTextColor;

    public static ExternalOfferLoginFragment newInstance(
                    LoyaltyProgramViewModel retailerSelected,
                    String transitionNameForImage,
                    String transitionNameForName) {
        ExternalOfferLoginFragment fragment = new ExternalOfferLoginFragment();
        Bundle args = new Bundle();
        args.putParcelable("selectedLoyaltyProgram", retailerSelected);
        fragment.setArguments(args);
        // Writing after setArguments still reaches the arguments, because the fragment holds this
        // same Bundle instance.
        args.putString("transitionNameForImage", transitionNameForImage);
        args.putString("transitionNameForName", transitionNameForName);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ContainerActions) {
            containerActions = (ContainerActions) context;
        }
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds the enter transition until the Picasso callbacks in showLoyaltyProgramImage resume
        // it, on success and on error alike.
        postponeEnterTransition();

        // Shared-element transition APIs exist only from Lollipop on, so older devices get no move
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
            setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_external_offer_login, container, false);

        unbinder = ButterKnife.bind(this, view);

        googleSignInButton.setSize(SignInButton.SIZE_WIDE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LoyaltyProgramViewModel loyaltyProgramViewModel = getArguments().getParcelable("selectedLoyaltyProgram");
        // A missing parcelable skips init, which leaves the logo and name unset.
        if (loyaltyProgramViewModel != null) {
            presenter.init(loyaltyProgramViewModel);
        }
    }

    @Override
    public void onStop() {
        // Hides a progress bar that may still be showing if the fragment stops while sign-in is
        // running.
        progressBar.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    public void showLoyaltyProgramImage(ImagesContainer imagesContainer) {
        View view = getView();
        // getView is null when no view exists yet or it has been destroyed; in that case nothing
        // is tinted or loaded.
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Names are applied here, on API 21 and later, so the shared-element move can pair
                // these views with views that carry the same names.
                loyaltyProgramLogo.setTransitionName(getArguments().getString("transitionNameForImage"));
                loyaltyProgramName.setTransitionName(getArguments().getString("transitionNameForName"));
            }

            // Tints the background drawable of R.id.view with opaque grey 0xFFCCCCCC; SRC_IN keeps
            // the drawable's shape and replaces its colours.
            ButterKnife.findById(view, R.id.view).getBackground().setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_IN);

            // Passes the logo view's current width and height to the container to choose which
            // image URL to load.
            String url = imagesContainer.getImageForDimensionDp(loyaltyProgramLogo.getWidth(), loyaltyProgramLogo.getHeight()).url();
            // fit() scales the image to the view's bounds and waits until the view is measured,
            // and noFade shows the image at once instead of animating it in.
            picasso.load(url).fit().noFade().centerInside().into(loyaltyProgramLogo, new Callback() {
                @Override
                public void onSuccess() {
                    startPostponedEnterTransition();
                }

                @Override
                public void onError() {
                    startPostponedEnterTransition();
                }
            });
        }

    }

    @Override
    public void showLoyaltyProgramName(String name) {
        loyaltyProgramName.setText(name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbinder = null;
        // Drops the host reference so no login callback reaches a detached activity.
        containerActions = null;
    }

    @OnClick(R.id.googleSignInButton)
    void googleSignIn() {
        currentTextColor = externalOfferLoginTitle.getCurrentTextColor();
        externalOfferLoginTitle.setTextColor(0xFFCCCCCC);

        progressBar.setVisibility(View.VISIBLE);
        // Disabling the button and halving its alpha block a second click while the request runs;
        // only googleLoginFailed turns the button back on.
        googleSignInButton.setEnabled(false);
        googleSignInButton.setAlpha(0.5f);
        presenter.googleSignIn();
    }

    @Override
    public void googleLoginSucceed(LoyaltyProgramViewModel selectedLoyaltyProgramViewModel) {
        progressBar.setVisibility(View.GONE);
        // On success the button stays disabled and the title stays grey, and the host decides what
        // happens next.
        if (containerActions != null) {
            containerActions.onSuccessLogin(selectedLoyaltyProgramViewModel);
        }
    }

    @Override
    public void googleLoginFailed() {
        progressBar.setVisibility(View.GONE);
        googleSignInButton.setEnabled(true);
        googleSignInButton.setAlpha(1f);
        externalOfferLoginTitle.setTextColor(currentTextColor);
        if (containerActions != null) {
            containerActions.onFailedLogin();
        }
    }

    /**
     * The host implements this to receive the login result; onSuccessLogin gets the same program
     * that was passed to presenter.init.
     */
    public interface ContainerActions {
        void onSuccessLogin(LoyaltyProgramViewModel selectedLoyaltyProgramViewModel);

        void onFailedLogin();
    }
}
