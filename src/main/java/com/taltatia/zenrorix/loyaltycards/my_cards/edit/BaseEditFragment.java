/*
 * Base edit screen for a loyalty card. The layout field must hold a layout id before onCreateView
 * inflates it, and the views are then bound with ButterKnife. The card model is taken from saved
 * state or from the arguments, handed to the injected presenter, and the fragment then serves as
 * that presenter's view. Barcode scanning first checks the camera permission, then launches
 * ScannerActivity, and the scan result goes back to the presenter. Card updates, deletion and the
 * title text are reported to the host activity only when it implements ContainerActions.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardScanned;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public abstract class BaseEditFragment extends Fragment implements EditMyCardContract.View {
    public static String TAG;

    /**
     * Permission request code for the camera used by the barcode scanner
     */
    private static final int ZXING_CAMERA_PERMISSION = 1;
    /**
     * Request code for ScannerActivity. onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE_SCANNER = 501;

    @Inject
    EditMyCardContract.Presenter presenter;

    /**
     * Last colour string passed to setBrandColor. Color.parseColor needs a form such as #RRGGBB or
     * #AARRGGBB and throws IllegalArgumentException otherwise.
     */
    protected String currentColor;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    Picasso picasso;

    /**
     * Layout resource that onCreateView inflates. It must be set to a real layout id before the
     * view is created, because the default 0 names no layout.
     */
    int layout;

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.brandImage)
    ImageView brandImage;

    @BindView(R.id.cardNumber)
    AppCompatEditText cardNumber;

    @BindView(R.id.cardName)
    AppCompatEditText cardName;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.addButton)
    Button addButton;

    @BindView(R.id.colorPickers)
    LinearLayout colorPickers;

    @BindView(R.id.loyaltyProgramBg)
    View brandImageContainer;

    @BindView(R.id.scannerButton)
    ImageButton scannerButton;

    /**
     * Released in onDestroyView, after which ButterKnife has cleared the bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Holds the host activity when it implements ContainerActions and is null otherwise. Every use
     * checks it for null.
     */
    ContainerActions containerActions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, mainView);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        MyCardViewModel myCardViewModel = null;
        // Saved state takes priority over the arguments, so after recreation the model the
        // presenter handed to onSaveInstanceState is used instead of the original argument. If
        // neither holds a model, the presenter's onViewCreated is never called.
        if (savedInstanceState != null && savedInstanceState.containsKey("MY_CARD_VIEW_MODEL"))
            myCardViewModel = savedInstanceState.getParcelable("MY_CARD_VIEW_MODEL");
        else if (arguments != null && arguments.containsKey("MY_CARD_VIEW_MODEL"))
            myCardViewModel = arguments.getParcelable("MY_CARD_VIEW_MODEL");

        if (myCardViewModel != null) {
            presenter.onViewCreated(this, myCardViewModel);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // With any other host, containerActions stays null and the title, update and delete
        // notifications are skipped.
        if (context instanceof ContainerActions) {
            containerActions = (ContainerActions) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCANNER) {

            String content = null;
            String format = null;
            // An OK result with extras reads the scanned content and format and sends a scan
            // tracking event. A cancel returns without telling the presenter. Any other result
            // code still calls onScanned, with both values null.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // An OK result with no data or no extras is dropped just like a cancel.
                    if (data == null || data.getExtras() == null)
                        return;

                    content = data.getStringExtra("CONTENT");
                    format = data.getStringExtra("FORMAT");

                    trackingEventNotifier.notifyEvent(new LoyaltyCardScanned());
                    break;

                case Activity.RESULT_CANCELED:
                    return;

                default:
                    break;
            }

            presenter.onScanned(content, format);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (containerActions != null)
            containerActions.setTitleText(R.string.loyalty_cards_edit_card);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ZXING_CAMERA_PERMISSION:
                // An empty grantResults array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    presenter.onBarcodeClick();

                    // yes, permission was granted, you can perform your operation here.
                } else {
                    presenter.permissionDenied();

                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // If a rationale may still be shown, a plain rationale snackbar appears.
                        // Otherwise the system no longer shows the dialog, so the snackbar offers
                        // the app settings screen, where the permission can be granted by hand.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                            Snackbar.make(activity.findViewById(R.id.container), R.string.loyalty_cards_request_permission_rationale, Snackbar.LENGTH_LONG).show();
                        } else {
                            showAppSettingsSnackBar(activity);
                        }
                    }
                }
                break;

            default:
                //Do nothing
                break;
        }
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // The keyboard is hidden through whichever view holds focus in the activity, before
            // the bound edit fields are unbound.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        unbinder.unbind();

        super.onDestroyView();
    }

    @OnClick(R.id.scannerButton)
    void onScannerClick() {
        final FragmentActivity activity = getActivity();
        if (activity == null)
            return;

        // If the permission is granted, presenter.onBarcodeClick runs directly. If it is missing
        // and a rationale is due, a snackbar whose action asks again is shown. If it is missing
        // otherwise, the system request is made and answered in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                showCameraPermissionSnackBar(activity);
            } else {
                // Fragment.requestPermissions delivers the answer to this fragment's
                // onRequestPermissionsResult with ZXING_CAMERA_PERMISSION.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, ZXING_CAMERA_PERMISSION);
            }
        } else {
            presenter.onBarcodeClick();
        }
    }

    @OnClick(R.id.addButton)
    void onUpdateClick() {

    }

    @OnClick(R.id.deleteButton)
    void onDeleteClick() {
        // Deletion needs confirmation. Only the positive button reaches onDeleteConfirmed, and the
        // negative button merely dismisses the dialog.
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.loyalty_cards_delete_card_message)
                        .setTitle(R.string.loyalty_cards_delete_card_title)
                        .setPositiveButton(R.string.loyalty_cards_delete_card_positive, (dialog, id) -> {
                            dialog.dismiss();
                            presenter.onDeleteConfirmed();
                        })
                        .setNegativeButton(R.string.loyalty_cards_delete_card_negative, (dialog, which) -> {
                            dialog.dismiss();
                        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Button colours are set only after show(), because AlertDialog.getButton returns null
        // before the dialog has been created.
        final Resources resources = getResources();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.steel));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.steel80));
    }


    @Override
    public void showCardNameError() {

    }

    @Override
    public void showCardNumberError() {
        cardNumber.setError(getString(R.string.loyalty_cards_card_number_required_error));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save current state
        outState.putParcelable("MY_CARD_VIEW_MODEL", presenter.getMyCardViewModelToSaveInstanceState());
    }

    @Override
    public void setCardNumber(String cardNumberValue) {
        cardNumber.setText(cardNumberValue);
    }

    @Override
    public void setCardName(String name) {

    }

    @Override
    public void onCardUpdated() {
        if (containerActions != null) {
            containerActions.onCardUpdated();
        }
    }

    @Override
    public void setColorOfImage(String oldColor, String newColor) {

    }

    @Override
    public void setColorOfImage(String hexCode) {

    }

    @Override
    public void setImageUrl(String imageUrl) {
        // fit() waits until brandImage has been measured, then scales the image down to its
        // bounds. centerInside keeps the whole image visible.
        picasso.load(imageUrl)
                .fit()
                .centerInside()
                .into(brandImage);
    }

    @Override
    public void setSelectedColor(String imageBgColor) {

    }

    @Override
    public void generateColorPickers(String[] colors) {

    }

    @Override
    public void setBrandColor(String color) {
        // The colour is stored even when the view is gone, but in that case no tint is applied.
        currentColor = color;
        final View rootView = getView();
        if (rootView != null) {
            final int parsedColor = Color.parseColor(currentColor);
            // Only opaque white matches, for example #FFFFFF or #FFFFFFFF but not #80FFFFFF. In
            // that case the container is left alone and the separator is multiplied with light
            // grey. Any other colour, such as #FF0000, multiplies the container background
            // instead.
            if (parsedColor == Color.WHITE) {
                final View separator = ButterKnife.findById(rootView, R.id.loyaltyProgramSeparator);
                separator.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                brandImageContainer.getBackground().setColorFilter(new PorterDuffColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY));
            }
        }
    }

    @Override
    public void openBarcodeScanner(String title) {
        // Passes this fragment and REQUEST_CODE_SCANNER, the code that onActivityResult waits for.
        ScannerActivity.launch(this, title, REQUEST_CODE_SCANNER);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        StyledToast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        // Closing is reported to the host as a card deletion.
        if (containerActions != null) {
            containerActions.onCardDeleted();
        }
    }

    @Override
    public void setTitle(String authenticationText) {
        // The check guards against title being null, as it is after ButterKnife unbinds in
        // onDestroyView, so a late call does nothing.
        if (title != null)
            title.setText(authenticationText);
    }

    @Override
    public void disableControls() {
        addButton.setEnabled(false);
    }

    /**
     * Its action makes the same request as onScannerClick, so a tap leads to the system dialog and
     * then to onRequestPermissionsResult.
     */
    private void showCameraPermissionSnackBar(Activity activity) {
        Snackbar.make(activity.findViewById(R.id.container), R.string.loyalty_cards_request_permission_rationale, Snackbar.LENGTH_LONG)
                .setAction(R.string.request_scanner_action_text, (view) -> {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, ZXING_CAMERA_PERMISSION);
                }).show();
    }

    /**
     * The action opens this app's system details page, where the camera permission can be granted
     * by hand. The flags start that page in a new task that is kept out of history and out of
     * recents.
     */
    private void showAppSettingsSnackBar(Activity activity) {
        Snackbar.make(activity.findViewById(R.id.container), R.string.loyalty_cards_request_permission_rationale, Snackbar.LENGTH_LONG)
                .setAction(R.string.loyalty_cards_grant_camera_permission_button, (view) -> {
                    final Intent intent = new Intent()
                            .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .setData(Uri.parse("package:" + activity.getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    activity.startActivity(intent);
                }).show();
    }

    /**
     * Callbacks a host activity implements to learn of card updates and deletions and to set the
     * title text from a string resource.
     */
    public interface ContainerActions {

        void onCardUpdated();

        void onCardDeleted();

        void setTitleText(int resId);
    }
}
