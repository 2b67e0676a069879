/*
 * Hosts a MapFragment for one store, one retailer or the retailers of one brochure, chosen by
 * which extras the three static openers put into the launching intent. onCreate passes all extras
 * on to the fragment, titles the toolbar with any retailer name, and sets up app indexing only
 * when a store id is present; onStart and onStop then begin and end that indexing. Back presses go
 * to the fragment first so it can close an open panel.
 */
package com.taltatia.zenrorix.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.Window;

import com.taltatia.common.navigation.NavigationHelper;
import com.taltatia.zenrorix.deeplinks.appindexing.StoreDetailsAppIndexingAnnotator;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerFragment;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerItem;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.velmenix.android.R;

public class StoreDetailActivity extends BaseFragmentActivity {

    /**
     * Shared by all three openers, so a caller's onActivityResult cannot tell which of them
     * started this screen.
     */
    private static final int STORE_LIST_REQUEST_CODE = 1;
    private StoreDetailsAppIndexingAnnotator mHelper;

    /**
     * Assigned by inject() through the members injector; onRestart relies on it being set.
     */
    AgofManager mAgofManager;

    public static void openStoreDetails(Activity ctx, int storeId) {
        Bundle args = new Bundle();
        // The id goes in as a long and onStart reads it with getLongExtra; the bundle key must stay
        // "storeId" for both the app-indexing check and the lookup.
        args.putLong("storeId", storeId);
        Intent storeDetailsIntent = new Intent(ctx, StoreDetailActivity.class);
        storeDetailsIntent.putExtras(args);
        ctx.startActivityForResult(storeDetailsIntent, STORE_LIST_REQUEST_CODE);
    }

    public static void openRetailerDetails(Activity activity, int retailerId, String retailerName) {
        Bundle args = new Bundle();
        args.putLong("retailerId", retailerId);
        args.putString("retailerName", retailerName);
        Intent storeDetailsIntent = new Intent(activity, StoreDetailActivity.class);
        storeDetailsIntent.putExtras(args);
        activity.startActivityForResult(storeDetailsIntent, STORE_LIST_REQUEST_CODE);
    }

    public static void openBrochureRetailersDetails(Activity activity, long brochureId, String publisherName) {
        Bundle args = new Bundle();
        args.putLong("brochureId", brochureId);
        args.putString("retailerName", publisherName);
        Intent storeDetailsIntent = new Intent(activity, StoreDetailActivity.class);
        storeDetailsIntent.putExtras(args);
        activity.startActivityForResult(storeDetailsIntent, STORE_LIST_REQUEST_CODE);

        // Still in the calling activity here, so the map screen is logged before the new activity takes over
        AppDependencyInjection.getComponent(activity)
                              .googleAnalyticsManager()
                              .logScreenIfNecessary("MapScreen",
                                                    NavigationDrawerFragment.indexOfMenuEntry(activity, NavigationDrawerItem.MAP.getId()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view exists, so this precedes
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        // mHelper stays null without a store id, which is why onStart and onStop check it before
        // use.
        if(getIntent().hasExtra("storeId")) {
            GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
            mHelper = new StoreDetailsAppIndexingAnnotator(googleApiClient);
        }

        setContentView(R.layout.activity_generic_toolbar);
        initToolBar();

        // show retailer name
        if (getIntent().hasExtra("retailerName") && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("retailerName"));
        }

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the existing MapFragment, so
        // a new one is added only on first creation.
        if (fm.findFragmentById(R.id.content) == null) {
            MapFragment fragment = MapFragment.newInstanceWithGoogleMapOptions(getIntent().getExtras());
            fm.beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mHelper !=null){
            // Narrows the long extra back to the int id written by openStoreDetails; the -1
            // default is not reached, because mHelper exists only when the extra does.
            mHelper.startAppIndexing(this, (int) getIntent().getLongExtra("storeId", -1));
        }
    }

    @Override
    protected void onStop() {
        if(mHelper !=null){
            mHelper.stopAppIndexing();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only fires when returning to a stopped activity, not on the first start.
        mAgofManager.trackPage("StoreDet");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button navigates up instead of acting as a plain back press.
            NavigationHelper.handleUp(this);
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @SuppressWarnings({
        "EmptyMethod",
        "RedundantCast"
    })
    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        // Back falls through to the default behaviour unless the content is a MapFragment whose
        // dismissPanelIfNecessary reports that it consumed the press.
        if (!(fragment instanceof MapFragment)
            || !((MapFragment) fragment).dismissPanelIfNecessary()) {
            super.onBackPressed();
        }
    }
}
