/*
 * A relay screen that shows nothing itself and lives only for the length of onCreate.
 */
package com.taltatia.zenrorix.map;

import android.content.Intent;
import android.os.Bundle;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;

/**
 * Forwards the received intent to {@link com.taltatia.zenrorix.navigation.home.HomeActivity}
 * with the store search flag set and closes itself directly afterwards.
 */
public class StoreSearchActivity extends BaseFragmentActivity {

    @SuppressWarnings({ "EmptyMethod", "RedundantCast" })
    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copying the incoming intent keeps its action, data and extras, so search input reaches
        // HomeActivity unchanged.
        Intent intent = new Intent(getIntent());
        intent.putExtra("de.zenrorix.android.EXTRA_FLAG_STORE_SEARCH", true);
        // If HomeActivity is already in the task, the activities above it are cleared instead of a
        // second copy being stacked over them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        // Finishing keeps this relay out of the back stack.
        finish();
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }
}
