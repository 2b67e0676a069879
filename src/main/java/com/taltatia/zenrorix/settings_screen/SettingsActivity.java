/*
 * Shows a single SettingsFragment under a toolbar. onCreate sets the shared toolbar layout, gives
 * it the settings title and adds the fragment once, and the toolbar's home item closes the screen.
 */
package com.taltatia.zenrorix.settings_screen;

import android.os.Bundle;
import android.view.MenuItem;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.fragment.SettingsFragment;
import com.velmenix.android.R;

/**
 * The settings screen of the side navigation: the list of SettingsFragment (rate, recommend,
 * about us, legal pages, notification settings...).
 */
public class SettingsActivity extends BaseFragmentActivity {

    /**
     * This tag is how the fragment is found again after the activity has been recreated.
     */
    private static final String TAG_FRAGMENT = "SettingsFragment";

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_toolbar);

        initToolBar().setTitle(R.string.header_settings);

        // After a configuration change the fragment manager already holds the fragment under this
        // tag, and adding it again would stack a second copy on top.
        if (getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, SettingsFragment.newInstance(), TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow just finishes this activity, which returns to the screen that
        // started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
