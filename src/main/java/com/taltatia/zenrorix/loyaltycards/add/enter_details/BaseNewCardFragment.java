/*
 * Base fragment for entering a new loyalty card: it inflates a layout chosen by a subclass, binds
 * its views, and hands the optional program from its arguments to the injected presenter. The
 * presenter drives the screen through the NewCardContract.View methods, while user actions flow
 * back: the scanner button, gated on camera permission, asks the presenter to open the scanner,
 * and the scan result returns through onActivityResult to presenter.onScanned. Navigation and the
 * title go through the host's ContainerActions, which is kept only when the host implements it and
 * is null-checked before each use.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardScanned;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * View for scanning the barcode of the possible loyalty card, setting its color and name.
 */
public abstract class BaseNewCardFragment extends Fragment implements NewCardContract.View, RuntimePermissionListener {

    public static String TAG;

    /**
     * Links the launch in openScanner to the result matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SCANNER = 501;

    @Inject
    NewCardContract.Presenter presenter;

    @Inject
    Picasso picasso;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @BindView(R.id.cardNumber)
    AppCompatEditText cardNumber;

    /**
     * cardName, colorPickers and title are bound as optional, so they are null in layouts that
     * lack those ids.
     */
    @Nullable
    @BindView(R.id.cardName)
    AppCompatEditText cardName;

    @BindView(R.id.brandImage)
    ImageView brandImage;

    @BindView(R.id.loyaltyProgramHeader)
    View brandImageContainer;

    @Nullable
    @BindView(R.id.colorPickers)
    LinearLayout colorPickers;

    @Nullable
    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(android.R.id.progress)
    ProgressBar progress;

    @BindView(R.id.scanner)
    ImageButton scannerButton;

    private Unbinder unbinder;

    /**
     * Must be set by the subclass before onCreateView runs, since it is the layout inflated there.
     */
    protected int layoutResourceId;
    /**
     * Set in onAttach only when the host implements ContainerActions and cleared in onDestroy;
     * null otherwise, so every use checks it first.
     */
    protected ContainerActions containerActions;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(layoutResourceId, container, false);
        // Fills the @BindView fields and wires the scanner click; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        LoyaltyProgramViewModel availableCard = null;
        // The argument is optional; without it the presenter receives null.
        if (arguments != null && arguments.containsKey("AVAILABLE_CARD_VIEW_MODEL")) {
            availableCard = arguments.getParcelable("AVAILABLE_CARD_VIEW_MODEL");
        }
        presenter.onViewCreated(this, availableCard);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ContainerActions) {
            containerActions = (ContainerActions) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK with extras passes CONTENT and FORMAT on; RESULT_OK without extras and
        // RESULT_CANCELED return without telling the presenter; any other result code falls
        // through and calls onScanned(null, null).
        if (requestCode == REQUEST_CODE_SCANNER) {
            String barcode = null;
            String barcodeFormat = null;

            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null && data.getExtras() != null) {
                        barcode = data.getStringExtra("CONTENT");
                        barcodeFormat = data.getStringExtra("FORMAT");
                        // Clears any earlier error set by showCardNumberError.
                        cardNumber.setError(null);
                        trackingEventNotifier.notifyEvent(new LoyaltyCardScanned());
                    } else {
                        return;
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    return;
                default:
                    break;
            }
            presenter.onScanned(barcode, barcodeFormat);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        containerActions = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed with the view, and unbind then nulls every bound field, so
        // view calls after this point meet null views.
        presenter.destroy();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Let resumes the @AskPermission-gated call when granted, or reports through
        // onShowPermissionRationale and onPermissionDenied.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Null-checked because unbind clears progress, so a call after onDestroyView does nothing.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Empty in this base class.
     */
    @Override
    public void showCardNameError() {

    }

    @Override
    public void showCardNumberError() {
        cardNumber.setError(getString(R.string.loyalty_cards_card_number_required_error));
    }

    @Override
    public void setCardNumber(String number) {
        cardNumber.setText(number);
    }

    @Override
    public void showCardDetailsScreen(String generatedId) {
        if (containerActions != null) {
            containerActions.showCardDetailsScreen(generatedId);
        }
    }

    /**
     * Let requests CAMERA before the body runs; isAdded keeps a click from reaching the presenter
     * once the fragment is detached.
     */
    @AskPermission(Manifest.permission.CAMERA)
    @OnClick(R.id.scanner)
    void onBarcodeClick() {
        if (isAdded()) {
            presenter.onBarcodeClick();
        }
    }

    @Override
    public void showError(String text) {
        final Activity activity = getActivity();
        if (activity != null) {
            // Skipped when detached, since there is no Activity to show the toast in.
            StyledToast.makeText(activity, 2, text, 1).show();
        }
    }

    @Override
    public void openScanner(String authenticationMethod) {
        // Passes REQUEST_CODE_SCANNER so that onActivityResult can recognise the scanner's result.
        ScannerActivity.launch(this, authenticationMethod, REQUEST_CODE_SCANNER);
    }

    @Override
    public void showMyCardsScreen() {
        if (containerActions != null) {
            containerActions.showMyCardsScreen();
        }
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, final RuntimePermissionRequest permissionRequest) {
        if (isAdded()) {
            // The Snackbar action calls retry() on the pending request, asking for the camera
            // permission again.
            Snackbar.make(getActivity().findViewById(R.id.container), R.string.loyalty_cards_request_permission_rationale, Snackbar.LENGTH_LONG)
                    .setAction(R.string.loyalty_cards_grant_camera_permission_button, view -> permissionRequest.retry()).show();
        }
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // The presenter is told first, whether or not an Activity is still attached.
        presenter.permissionDenied();

        final Activity activity = getActivity();
        if (activity != null) {
            // If Android would still show a rationale, only an explanatory Snackbar appears;
            // otherwise the permission can no longer be requested in-app, so the Snackbar offers
            // the app settings screen.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                Snackbar.make(activity.findViewById(R.id.container), R.string.loyalty_cards_request_permission_rationale, Snackbar.LENGTH_LONG).show();
            } else {
                showAppSettingsSnackBar(activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (containerActions != null) {
            // Reapplied on each resume so the host title matches this screen after returning from
            // the scanner or another screen.
            containerActions.setTitleText(R.string.loyalty_cards_add_card);
        }
    }

    /**
     * Empty here, as are generateColorPickers and setSelectedColor below, so this base class draws
     * no brand image or color choices.
     */
    @Override
    public void setImageUrl(String imageUrl) {

    }

    @Override
    public void generateColorPickers(String[] keys) {

    }

    @Override
    public void setSelectedColor(String color) {

    }

    @Override
    public void setAuthenticationMethod(String authenticationMethod) {
        if(title != null) {
            // For a method such as "phone number", the title shows the prompt string formatted
            // with it and the card number field shows it as its hint.
            title.setText(getContext().getString(R.string.loyalty_cards_authentication_prompt, authenticationMethod));
        }

        if(cardNumber != null){
            cardNumber.setHint(authenticationMethod);
        }

    }

    /**
     * Implemented by the host activity; onAttach picks it up only through an instanceof check.
     */
    public interface ContainerActions {
        void showCardDetailsScreen(String programId);

        void showMyCardsScreen();

        void setTitleText(@StringRes int resId);
    }

    private void showAppSettingsSnackBar(final Activity activity) {
        // User has already denied permissions permanently, redirect them to settings screen.
        Snackbar.make(activity.findViewById(R.id.container), R.string.loyalty_cards_request_permission_rationale, Snackbar.LENGTH_LONG)
                .setAction(R.string.loyalty_cards_grant_camera_permission_button, view -> {
                    // Opens this app's details page in system settings; NEW_TASK, NO_HISTORY and
                    // EXCLUDE_FROM_RECENTS keep that screen out of the back stack and the recent
                    // tasks.
                    Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .setData(Uri.parse("package:" + activity.getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    activity.startActivity(intent);
                }).show();
    }
}
