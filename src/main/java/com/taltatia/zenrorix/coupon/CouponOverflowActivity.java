/*
 * Shows one publisher's coupon overflow screen: newIntent packs a CouponHeaderViewModel into the
 * intent, and onCreate reads it back to set the toolbar title and build a CouponOverflowFragment.
 * Back presses go to that fragment first, so it can close an open panel before the activity
 * finishes.
 */
package com.taltatia.zenrorix.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.velmenix.android.R;

public class CouponOverflowActivity extends BaseFragmentActivity {
    public static final String EXTRA_HEADER = "extraTitle";

    /**
     * The header travels under EXTRA_HEADER, and onCreate reads it back with getParcelable.
     */
    public static Intent newIntent(Context context, CouponHeaderViewModel headerViewModel) {
        Intent intent = new Intent(context, CouponOverflowActivity.class);
        intent.putExtra(EXTRA_HEADER, headerViewModel);
        return intent;
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupons_display);

        // Expects the extra that newIntent sets; the header is used right away for the title.
        CouponHeaderViewModel header = getIntent().getExtras().getParcelable(EXTRA_HEADER);

        // The activity's title, which AppCompat puts on the toolbar once onCreate is done.
        initToolBar();
        setTitle(header.getPublisherName());

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After re-creation, for example on rotation, the FragmentManager restores the earlier
        // fragment, so a new one is added only on first creation and two never stack.
        if (fragmentManager.findFragmentById(R.id.emptyContentSuggestions) == null) {
            final Fragment fragment = CouponOverflowFragment.getInstance(header);
            fragmentManager.beginTransaction()
                    .add(R.id.emptyContentSuggestions, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity; every other item returns false and is left unhandled
        // here.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.emptyContentSuggestions);
        // The instanceof test runs first, so a null or different fragment skips dismissal, and
        // dismissPanelIfNecessary is called only on a CouponOverflowFragment.
        final boolean isFragmentPanelVisibleAndWasDismissed = fragment instanceof CouponOverflowFragment && ((CouponOverflowFragment) fragment).dismissPanelIfNecessary();

        // Default back handling runs only when no panel was dismissed; otherwise the press is used
        // up by the fragment.
        if (!isFragmentPanelVisibleAndWasDismissed) {
            super.onBackPressed();
        }
    }
}
