/*
 * Hosts the login screen. It sets the layout and title, adds one LoginFragment to the content
 * frame, and closes when the toolbar's home button is pressed. Its dependencies come from the app
 * component.
 */
package com.taltatia.zenrorix.login;

import android.os.Bundle;
import android.view.MenuItem;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.velmenix.android.R;

/**
 * Screen for signing in to, or out of, the Google account; the work is done by its
 * {@link LoginFragment}.
 */
public class LoginActivity extends BaseFragmentActivity {

    /**
     * Tag used both to add the fragment and to look it up, so onCreate finds a restored copy and
     * does not add a second one.
     */
    private static final String LOGIN_FRAGMENT = "LOGIN_FRAGMENT";

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolBar();
        setTitle(R.string.login_title);

        // After recreation the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentByTag(LOGIN_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.loginContentFrame, LoginFragment.newInstance(), LOGIN_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes this activity; all other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
