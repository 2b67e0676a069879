/*
 * Hosts the help screen: a toolbar and one HelpFragment. Contact requests from the fragment's
 * button, or from the launch intent, are forwarded to the injected Zendesk. The intent extras
 * decide whether the contact form opens right after the first creation.
 */
package com.taltatia.zenrorix.user_support;

import android.content.Context;
import android.content.Intent;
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

    /**
     * Tag under which the FragmentManager keeps the fragment, so it can be found again after
     * recreation.
     */
    private static final String TAG_FRAGMENT = "HelpFragment";
    private static final String EXTRA_OPEN_CONTACT_FORM = "extraOpenContactForm";
    private static final String EXTRA_REFERRER = "extraReferrer";

    /**
     * The help center with the contact form opened on top; the referrer (may be null) tells where
     * the user came from and goes into the request's text.
     */
    public static Intent getLaunchIntentWithContactForm(Context context, String referrer) {
        return new Intent(context, HelpActivity.class)
                .putExtra(EXTRA_OPEN_CONTACT_FORM, true)
                .putExtra(EXTRA_REFERRER, referrer);
    }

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

        // After recreation the saved fragment is restored under this tag, so adding it again would
        // stack a second HelpFragment.
        if (getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, HelpFragment.newInstance(), TAG_FRAGMENT)
                    .commit();
        }

        // A non-null savedInstanceState means recreation, for example after rotation; checking it
        // keeps the contact form from reopening each time.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_OPEN_CONTACT_FORM, false)) {
            String referrer = getIntent().getStringExtra(EXTRA_REFERRER);
            // A missing referrer extra reads as null and is sent as empty text.
            zendesk.openContactUs(this, getString(R.string.help_contact_subject), referrer == null ? "" : referrer);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up button closes the screen instead of navigating to a parent.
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
