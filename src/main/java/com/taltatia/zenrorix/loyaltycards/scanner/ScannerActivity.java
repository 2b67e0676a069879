/*
 * Full-screen barcode scanner that a fragment starts for a result. onCreate sets the title, adds a
 * camera preview view and hands the presenter any state saved before recreation. The presenter
 * then drives the screen through startCamera, finish and the tooltip methods. Scanned barcodes
 * arrive in handleResult and go to the presenter, which decides when to finish with the text and
 * format. The screen returns RESULT_OK with CONTENT and FORMAT extras. It returns RESULT_CANCELED
 * from the toolbar back button, or from the manual-input button with MANUAL_INPUT_CLICKED set.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.tracking.events.EnterCardIdManuallyTapped;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.zxing.Result;
import com.velmenix.android.R;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends BaseFragmentActivity implements ScannerContract.View, ZXingScannerView.ResultHandler {

    /**
     * Extra key for an optional toolbar title supplied by the launcher.
     */
    private static final String SCNANNER_TITLE_KEY = "SCNANNER_TITLE_KEY";
    private ZXingScannerView scannerView;

    /**
     * Holds the scanner state and decides what to do with each scanned barcode.
     */
    @Inject
    ScannerContract.Presenter presenter;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @BindView(R.id.contentFrame)
    ViewGroup contentFrame;

    @BindView(R.id.toolTip)
    TextView toolTip;

    /**
     * Also passes the loyalty program model; finish and manualInput copy it back into the result,
     * since they reuse the launch extras.
     */
    public static void launch(Fragment fragment, LoyaltyProgramViewModel loyaltyProgramViewModel, String scannerTitle, int requestCode) {
        Intent intent = getLoyaltyProgramIntent(fragment.getActivity(), loyaltyProgramViewModel, scannerTitle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches without a loyalty program model; only the title is passed.
     */
    public static void launch(Fragment fragment, String scannerTitle, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ScannerActivity.class);

        Bundle loyaltyProgramBundle = new Bundle();
        loyaltyProgramBundle.putString(SCNANNER_TITLE_KEY, scannerTitle);

        intent.putExtras(loyaltyProgramBundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle state) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity");
        super.onCreate(state);
        setContentView(R.layout.activity_scanner);

        ButterKnife.bind(this);

        // The default title is set first and is replaced only when a non-null title extra was
        // passed.
        Toolbar toolbar = initToolBar();
        toolbar.setTitle(R.string.loyalty_cards_scanner_title);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey(SCNANNER_TITLE_KEY)) {
            String title =  bundle.getString(SCNANNER_TITLE_KEY);
            if(title != null) {
                toolbar.setTitle(title);
            }
        }

        setSupportActionBar(toolbar);
        // Back navigation cancels without any result extras.
        toolbar.setNavigationOnClickListener(__ -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });

        // The preview view is created in code and placed inside the layout's content frame.
        scannerView = new ZXingScannerView(this);
        contentFrame.addView(scannerView);

        // Null on a fresh start; after recreation it holds the model that onSaveInstanceState
        // stored under STATE_MODEL_KEY.
        StateModel stateModel = null;
        if (state != null && state.containsKey(ScannerContract.View.STATE_MODEL_KEY)) {
            stateModel = state.getParcelable(ScannerContract.View.STATE_MODEL_KEY);
        }

        presenter.onCreate(this, stateModel);
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity");
        super.onResume();
        // The handler is reattached on every resume, before the presenter runs, so scan results
        // reach this activity.
        scannerView.setResultHandler(this);
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the presenter's current state so that onCreate can pass it back after recreation.
        outState.putParcelable(ScannerContract.View.STATE_MODEL_KEY, presenter.getStateModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void startCamera(int cameraId) {
        scannerView.startCamera(cameraId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera while the screen is paused; onResume and the presenter take over from
        // there.
        scannerView.stopCamera();
        presenter.onPause();
    }

    @Override
    public void finish(String content, String format) {
        // Starts from the launch extras, so the caller gets back what it passed plus CONTENT and
        // FORMAT; with no extras, a fresh bundle is used.
        Bundle bundle = getIntent().getExtras();
        bundle = bundle != null ? bundle : new Bundle();

        bundle.putString("CONTENT", content);
        bundle.putString("FORMAT", format);

        Intent intent = new Intent().putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleResult(final Result rawResult) {
        final String content = rawResult.getText();
        // The format is the barcode format enum's constant name, for example QR_CODE.
        final String format = rawResult.getBarcodeFormat().name();
        presenter.handleResult(content, format);
    }

    /**
     * Cancels but sets MANUAL_INPUT_CLICKED, so the caller can tell this apart from back
     * navigation; the tracking event is sent before the activity finishes.
     */
    @OnClick(R.id.manualInput)
    void manualInput() {
        Bundle bundle = getIntent().getExtras();
        bundle = bundle != null ? bundle : new Bundle();
        bundle.putBoolean("MANUAL_INPUT_CLICKED", true);
        Intent intent = new Intent().putExtras(bundle);
        setResult(Activity.RESULT_CANCELED, intent);
        trackingEventNotifier.notifyEvent(new EnterCardIdManuallyTapped());
        finish();
    }

    @Override
    public void showTooltip() {
        // Fades the tooltip in by animating its alpha to 1; hideTooltip animates it back to 0.
        toolTip.animate().alpha(1f).start();
    }

    @Override
    public void hideTooltip() {
        toolTip.animate().alpha(0f).start();
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    /**
     * Bundles the loyalty program model under AVAILABLE_CARD_VIEW_MODEL together with the title.
     */
    private static Intent getLoyaltyProgramIntent(Context context, LoyaltyProgramViewModel loyaltyProgramViewModel, String scnannerTitle) {
        Intent intent = new Intent(context, ScannerActivity.class);

        Bundle loyaltyProgramBundle = new Bundle();
        loyaltyProgramBundle.putParcelable("AVAILABLE_CARD_VIEW_MODEL", loyaltyProgramViewModel);
        loyaltyProgramBundle.putString(SCNANNER_TITLE_KEY, scnannerTitle);

        intent.putExtras(loyaltyProgramBundle);
        return intent;
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity");
        super.onStart();
    }
}
