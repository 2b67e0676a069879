/*
 * Adds the app's navigation drawer around the shared shopping list screen and acts as the view its
 * presenter calls back into. A drawer item click only records the position, and the presenter
 * hears of it once the drawer has finished closing. The presenter then drives the screen through
 * setLocationInDrawer, openDrawer, setShoppingListMenuItemSelected and the finish methods.
 * Finishing either hands a menu index back to the activity below this one, or starts a fresh
 * HomeActivity when this is the last activity in the task.
 */
package com.taltatia.zenrorix.shoppinglist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerActionListener;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerFragment;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerItem;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.velmenix.android.R;

import timber.log.Timber;

/**
 * Shopping list activity embedded in the app, with the app's navigation drawer.
 */
public class EmbeddedShoppingListMainActivity extends ShoppingListMainActivity {

    private DrawerLayout mDrawerLayout;
    private NavigationDrawerActionListener mNavigationDrawerActionListener;
    /**
     * Set by a drawer item click and cleared in onDrawerClosed, so each click produces at most one
     * presenter call.
     */
    private boolean mDrawerItemClicked;
    private int mDrawerSelectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the layout set in initContentView, which holds
        // homeDrawerLayout and homeLeftDrawer, is expected to be in place.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.homeDrawerLayout);
        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.homeLeftDrawer);
        mNavigationDrawerActionListener = navigationDrawerFragment.setUp(mDrawerLayout, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the click instead of navigating, so navigation waits until the drawer
                // has closed.
                mDrawerItemClicked = true;
                mDrawerSelectedPosition = position;
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerListener);

        // Called only once the drawer and mNavigationDrawerActionListener exist, because presenter
        // callbacks such as setLocationInDrawer use that listener.
        mPresenter.onDrawerCreated();
    }

    @Override
    public void onBackPressed() {
        // Back first closes a drawer open on either side; the null check guards against a layout
        // that findViewById did not find.
        if (mDrawerLayout != null && (mDrawerLayout.isDrawerOpen(Gravity.START) || mDrawerLayout.isDrawerOpen(Gravity.END))) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page view on every resume, including each return from another activity.
        AppDependencyInjection.getComponent(this).agofManager().trackPage("MemoInd");
    }

    @Override
    public void setLocationInDrawer(UserLocation location) {
        mNavigationDrawerActionListener.updateLocation(location);
    }

    @Override
    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void finishWithResult(int menuEntry) {
        // With another activity below this one in the task, the index goes back as a result;
        // otherwise a new HomeActivity receives it.
        if (isHomeActivityRunning()) {
            Intent data = new Intent();
            Bundle extras = new Bundle();
            extras.putInt("currentMenuIndex", menuEntry);
            data.putExtras(extras);

            // When this activity is embedded in a parent activity, the result is set on the parent
            // instead.
            if (getParent() == null) {
                setResult(RESULT_OK, data);
            } else {
                getParent().setResult(RESULT_OK, data);
            }
        } else {
            // we are the last activity in the stack, let's start a new home activity and pass the data to it
            Timber.i("This is last activity in the stack");
            Intent intent = new Intent(this, HomeActivity.class);

            // -1 from finishWithEmptyResult means no entry was chosen, so HomeActivity starts
            // without the extra; the result branch still sends -1.
            if (menuEntry != -1) {
                intent.putExtra("currentMenuIndex", menuEntry);
            }
            startActivity(intent);
        }

        // Reached on both paths, so this activity always closes after handing on the index.
        finish();
    }

    @Override
    public void finishWithEmptyResult() {
        finishWithResult(-1);
    }

    @Override
    public void setShoppingListMenuItemSelected() {
        // Looks up the shopping list entry's index by its name and marks that drawer item active.
        mNavigationDrawerActionListener.setMenuItemActive(NavigationDrawerFragment.indexOfMenuEntry(this, NavigationDrawerItem.SHOPPINGLIST.toString()));
    }

    @Override
    protected void initContentView() {
        // The plain screen's layout inside the drawer layout that holds the navigation drawer
        setContentView(R.layout.activity_embedded_shopping_list);
    }

    @Override
    protected void setToolbar(int drawerState) {
        super.setToolbar(drawerState);

        // States 0 and 1 both end with the drawer icon, replacing what super.setToolbar set; other
        // states keep the parent's icon.
        switch (drawerState) {
            case 0:
                mToolbar.setNavigationIcon(com.taltatia.common.R.drawable.ic_drawer);
            case 1:
                mToolbar.setNavigationIcon(com.taltatia.common.R.drawable.ic_drawer);
                break;
        }
    }

    DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (mDrawerItemClicked) {
                mPresenter.onDrawerItemClick(mDrawerSelectedPosition);
                // Clearing the flag stops a later close without a click from navigating again.
                mDrawerItemClicked = false;
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 323 makes the presenter react to a location
        // change; other results reach only the parent class.
        if (requestCode == 323 && resultCode == RESULT_OK) {
            mPresenter.onLocationChanged();
        }
    }

    /**
     * Any activity below this one in the task counts as the home activity.
     */
    private boolean isHomeActivityRunning() {
        return !isTaskRoot();
    }
}
