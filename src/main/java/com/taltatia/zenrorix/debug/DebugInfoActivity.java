/*
 * Sets the generic toolbar layout, titles the toolbar, and adds the debug info fragment under a
 * fixed tag. Dependencies come from the app component, and the up button closes the screen.
 */
package com.taltatia.zenrorix.debug;

import android.os.Bundle;
import android.view.MenuItem;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.velmenix.android.R;

/**
 * The debug info screen: installation id, push token, version, A/B variables and alternate
 * endpoints, shown by DebugInfoFragment.
 */
public class DebugInfoActivity extends BaseFragmentActivity {

    private static final String TAG_FRAGMENT = "DebugInfoFragment";

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_toolbar);

        initToolBar().setTitle(R.string.debug_info_title);

        // After a configuration change the fragment manager restores the fragment under this tag,
        // so adding it only when missing avoids a second copy.
        if (getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new DebugInfoFragment(), TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled as a plain finish rather than parent navigation; all other items go to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
