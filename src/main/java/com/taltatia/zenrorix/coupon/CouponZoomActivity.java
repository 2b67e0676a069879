/*
 * The starting intent's extras drive the whole screen: each image extra is loaded into its view by
 * Picasso, or that view is hidden when the extra is absent, and the title extra goes to the action
 * bar. The home item closes the activity. onCreate, onStart and onResume each record a time with
 * AppStartTrace before calling super.
 */
package com.taltatia.zenrorix.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * CouponZoomActivity shows an enlarged coupon image and barcode.
 * <p/>
 * The image URLs and the title are taken from the extras of the starting intent.
 */
public class CouponZoomActivity extends BaseFragmentActivity {

    @Inject
    Picasso picasso;

    @Override
    protected void inject() {
        // Fills picasso from the app's dependency component.
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.coupon.CouponZoomActivity");
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolBar and the findViewById calls below.
        setContentView(R.layout.activity_coupon_zoom);

        initToolBar();

        // Read after initToolBar. It may be null, and the title step checks for that.
        ActionBar actionBar = getSupportActionBar();

        ImageView couponZoomImage = (ImageView) findViewById(R.id.couponZoomImage);
        ImageView couponZoomBarcode = (ImageView) findViewById(R.id.couponZoomBarcode);

        Intent intent = getIntent();

        // For example, a coupon without a barcode is started with no barcode extra, so the barcode
        // view is set to GONE while the coupon image still loads.
        if (intent.hasExtra("normal_2x")) {
            picasso.load(intent.getStringExtra("normal_2x"))
                    .into(couponZoomImage);
        } else {
            couponZoomImage.setVisibility(View.GONE);
        }

        if (intent.hasExtra("barcode_image_normal2x")) {
            picasso.load(intent.getStringExtra("barcode_image_normal2x"))
                    .into(couponZoomBarcode);
        } else {
            couponZoomBarcode.setVisibility(View.GONE);
        }

        // The title is applied only when both the extra and an action bar exist; otherwise it is
        // silently skipped.
        if (intent.hasExtra("title") && actionBar != null) {
            String title = intent.getStringExtra("title");
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity; every other item returns false without calling super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // The time is recorded before super so it is taken ahead of the base class's handling.
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.coupon.CouponZoomActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.coupon.CouponZoomActivity");
        super.onStart();
    }
}
