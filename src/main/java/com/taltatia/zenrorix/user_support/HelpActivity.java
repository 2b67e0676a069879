package com.taltatia.zenrorix.user_support;

import android.os.Bundle;
import android.view.MenuItem;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * The help center, opened from the side navigation.
 */
public class HelpActivity extends BaseFragmentActivity implements HelpFragment.Listener {

    private static final String TAG_FRAGMENT = "HelpFragment";

    @Inject
    Zendesk zendesk;

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_toolbar);

        initToolBar().setTitle(R.string.sidenavigation_help);

        if (getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, HelpFragment.newInstance(), TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onContactUsClicked() {
        zendesk.openContactUs(this, getString(R.string.help_contact_subject), "");
    }
}
