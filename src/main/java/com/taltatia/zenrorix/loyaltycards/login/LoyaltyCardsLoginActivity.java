/*
 * Hosts the loyalty-card login screen: it inflates the login layout, titles the toolbar and closes
 * itself when the toolbar's home button is pressed. Its onCreate, onStart and onResume callbacks
 * each report a timestamp to Firebase Performance's AppStartTrace before calling the superclass.
 * inject() asks the app's dependency component to fill the field marked @Inject.
 */
package com.taltatia.zenrorix.loyaltycards.login;

import android.os.Bundle;
import android.view.MenuItem;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * This activity allows the user to login in order to access his loyalty cards.
 */
public class LoyaltyCardsLoginActivity extends BaseFragmentActivity {
    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    @Override
    protected void inject() {
        // Passes this activity to the app component, which sets the @Inject field from its
        // provider.
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity");//Measures Firebase AppPerformance OnCreate
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_card_login);

        initToolBar();

        // getSupportActionBar() returns null when no support action bar is set, so the title is
        // only applied when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.loyalty_cards_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true consumes the home press, so the superclass does not handle it as
            // well.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity");
        super.onResume();//Measures Firebase AppPerformance OnResume
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity");
        super.onStart(); //Measures Firebase AppPerformance OnStart
    }
}
