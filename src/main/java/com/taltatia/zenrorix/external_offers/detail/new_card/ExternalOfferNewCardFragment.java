/*
 * Shows the chosen loyalty program's logo and name and takes a card number, typed or scanned. User
 * actions go to the presenter, which answers through the View methods below. The program arrives
 * as a parcelable argument and reaches presenter.init only after the views are bound. The enter
 * transition is postponed in onCreate and started once the logo loads, fails or is missing. A host
 * implementing ContainerActions is kept from attach to detach and told about created cards.
 */
package com.taltatia.zenrorix.external_offers.detail.new_card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.architecture.BaseMVPFragment;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity;
import com.velmenix.android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Adds a card of the selected loyalty program, so that the offer can be clipped to it. The card
 * number is typed or scanned; the host gets the new card through ContainerActions.
 */
public class ExternalOfferNewCardFragment extends BaseMVPFragment<ExternalOfferNewCardContract.Presenter>
        implements ExternalOfferNewCardContract.View {

    /**
     * Request code for the scanner activity; other results are ignored.
     */
    private static final int REQUEST_CODE_SCANNER = 502;

    /**
     * These views are bound in onCreateView and nulled by unbind in onDestroyView, so they are
     * usable only while the view exists.
     */
    @BindView(R.id.imageView)
    ImageView loyaltyProgramLogo;
    @BindView(R.id.loyaltyProgramName)
    AppCompatTextView loyaltyProgramName;
    @BindView(R.id.externalOfferNewCardTitle)
    AppCompatTextView authenticationMethodText;
    @BindView(R.id.cardNumber)
    AppCompatEditText cardNumber;
    @BindView(R.id.scanner)
    ImageButton scannerButton;
    @BindView(R.id.addButton)
    Button addButton;
    @BindView(android.R.id.progress)
    ProgressBar progressBar;

    @Inject
    Picasso picasso;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls its unbind, which nulls the bound fields.
     */
    private Unbinder unbinder;
    /**
     * Null when the host does not implement ContainerActions, and again after onDetach;
     * onLoyaltyCardCreated checks for this.
     */
    private ContainerActions containerActions;
    /**
     * Null until the presenter calls setAuthenticationMethod; the add click sends it as it stands.
     */
    private String authenticationMethod;

    public static ExternalOfferNewCardFragment newInstance(LoyaltyProgramViewModel retailerSelected,
                                                           String transitionNameForImage,
                                                           String transitionNameForName) {
        ExternalOfferNewCardFragment fragment = new ExternalOfferNewCardFragment();
        Bundle args = new Bundle();
        // These keys must match those read in onViewCreated and showLoyaltyProgramImage.
        args.putParcelable("selectedLoyaltyProgram", retailerSelected);
        args.putString("transitionNameForImage", transitionNameForImage);
        args.putString("transitionNameForName", transitionNameForName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without ContainerActions is allowed; created cards are then reported to nobody.
        if (context instanceof ContainerActions) {
            containerActions = (ContainerActions) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Like the login screen, the logo moves in from the list as a shared element.
        postponeEnterTransition();
        // Postponing happens on every API level, but the move transitions are set only from
        // Lollipop on; showLoyaltyProgramImage ends the postponement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
            setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_external_offer_new_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the argument is absent, presenter.init is never called.
        LoyaltyProgramViewModel loyaltyProgram = getArguments().getParcelable("selectedLoyaltyProgram");
        if (loyaltyProgram != null) {
            // Without the program's authentication text the presenter fetches it first; the
            // controls wait for it.
            if (TextUtils.isEmpty(loyaltyProgram.authenticationMethod())) {
                showProgress();
                addButton.setEnabled(false);
                scannerButton.setEnabled(false);
            }
            // Runs after binding, so View callbacks made during init find the bound fields.
            presenter.init(loyaltyProgram);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scanner result with data is passed on. The text and its format come
        // from the "CONTENT" and "FORMAT" extras, and either may be null.
        if (requestCode == REQUEST_CODE_SCANNER && resultCode == Activity.RESULT_OK && data != null) {
            presenter.onScanned(data.getStringExtra("CONTENT"), data.getStringExtra("FORMAT"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views; later callbacks that check for null, such as hideProgress and
        // enableControls, then do nothing.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not kept or called afterwards.
        containerActions = null;
    }

    @OnClick(R.id.scanner)
    void onBarcodeClick() {
        presenter.onBarcodeClick();
    }

    @OnClick(R.id.addButton)
    void onAddCardClick() {
        // Sends the text as typed, possibly empty, together with the stored method, which may
        // still be null; the fragment does no checking of its own.
        presenter.onAddCard(cardNumber.getText().toString(), authenticationMethod);
    }

    @Override
    public void openScanner(String loyaltyProgramName) {
        // Passes this fragment and REQUEST_CODE_SCANNER, the code that onActivityResult accepts.
        ScannerActivity.launch(this, loyaltyProgramName, REQUEST_CODE_SCANNER);
    }

    @Override
    public void setCardNumber(String number) {
        cardNumber.setText(number);
        // Clears any error left by showCardNumberError once a number is filled in.
        cardNumber.setError(null);
    }

    @Override
    public void showLoyaltyProgramName(String name) {
        loyaltyProgramName.setText(name);
    }

    @Override
    public void setAuthenticationMethod(String authenticationMethod) {
        // Stored even while the views are gone, so a later add click still sends it; the prompt
        // and hint change only while bound.
        this.authenticationMethod = authenticationMethod;
        if (authenticationMethodText != null) {
            authenticationMethodText.setText(getString(R.string.loyalty_cards_authentication_prompt, authenticationMethod));
            cardNumber.setHint(authenticationMethod);
        }
    }

    @Override
    public void showLoyaltyProgramImage(ImagesContainer imagesContainer) {
        View view = getView();
        // Without a view, the postponed transition is left as it is.
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Shared element matching works by transition name, so these must equal the names the
            // launching list gave its views.
            loyaltyProgramLogo.setTransitionName(getArguments().getString("transitionNameForImage"));
            loyaltyProgramName.setTransitionName(getArguments().getString("transitionNameForName"));
        }
        if (imagesContainer == null) {
            // No images means nothing to wait for, so the transition starts at once.
            startPostponedEnterTransition();
            return;
        }
        // Picks an image for the logo view's current width and height; before layout both can
        // still be 0.
        String url = imagesContainer.getImageForDimensionDp(loyaltyProgramLogo.getWidth(), loyaltyProgramLogo.getHeight()).url();
        // fit() delays loading until the view is measured. Success and error both start the
        // postponed transition, so a failed load never leaves it waiting.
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

    @Override
    public void onLoyaltyCardCreated(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        // Without a listening host the created card is reported nowhere.
        if (containerActions != null) {
            containerActions.onLoyaltyCardAdded(loyaltyProgramViewModel);
        }
    }

    @Override
    public void showCardNumberError() {
        cardNumber.setError(getString(R.string.loyalty_cards_card_number_required_error));
    }

    @Override
    public void showError() {
        showError(getString(R.string.loyalty_cards_add_card_generic_error));
    }

    @Override
    public void showError(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            // Skipped while detached, because a toast needs the activity.
            StyledToast.makeText(activity, 2, message, 1).show();
        }
    }

    @Override
    public void showProgress() {
        // Uses the bound bar without a null check, so it works only while the view exists.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableControls() {
        // Both buttons are bound and unbound together, so checking one covers both.
        if (addButton != null) {
            addButton.setEnabled(true);
            scannerButton.setEnabled(true);
        }
    }

    @Override
    public void showDeniedPermissionInfo() {
        showError(getString(R.string.loyalty_cards_request_permission_rationale));
    }

    /**
     * Implemented by the host activity, which clips the offer to the new card.
     */
    public interface ContainerActions {
        /**
         * Receives the same view model that onLoyaltyCardCreated was given.
         */
        void onLoyaltyCardAdded(LoyaltyProgramViewModel loyaltyProgramViewModel);
    }
}
