/*
 * Builds and runs the side navigation drawer: it fills a list from a string-array resource, picks
 * one of two arrays by an A/B flag, and turns each entry into a NavigationDrawerItem. The host
 * must call setUp after onCreateView, because setUp uses mMenuList and creates the adapter that
 * the favorites refresh in onResume needs. A click is tracked first. It then opens the location
 * screen, or starts the shopping list after closing the drawer, or checks the row and forwards the
 * click to the host's listener. While the fragment is resumed, favorite changes update the unread
 * counter on the favorites row.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apptimize.Apptimize;
import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.navigation.location.UserLocationActivity;
import com.taltatia.zenrorix.tracking.events.NavigationFromDrawer;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public class NavigationDrawerFragment extends Fragment {

    /**
     * Filled by AppDependencyInjection in onCreate. The fields are package-private so the members
     * injector in this package can assign them.
     */
    @Inject
    FavoriteManager mFavoriteManager;
    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;
    @Inject
    ZenrorixApptimizeProvider mZenrorixApptimizeProvider;
    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    /**
     * Bound in onCreateView and null before then, so setUp and the returned listener need the view
     * to exist.
     */
    @BindView(R.id.mainMenuList)
    ListView mMenuList;

    @BindView(R.id.mainMenuLocationCurrent)
    TextView mLocationTextView;
    /**
     * mDrawerLayout and mDrawerItemClickListener stay null until setUp runs, and the item click
     * handler dereferences both.
     */
    private DrawerLayout mDrawerLayout;
    private OnItemClickListener mDrawerItemClickListener;
    private NavigationDrawerMenuAdapter mNavigationDrawerMenuAdapter;
    /**
     * Created in onResume and ended in onPause, so each resume/pause pair holds one subscription.
     */
    private Subscription mFavoriteUpdateSubscription;
    /**
     * returns the index position of the first occurrence of the entry
     *
     * @param context  Context object
     * @param menuItem to find the index (pass an enum id like NavigationDrawerItem.OFFERS.getId())
     * @return first index of enum or -1 if not found.
     */
    @Deprecated
    public static int indexOfMenuEntry(Context context, String menuItem) {
        // Chooses the same array as addMenuEntrys, so the index follows the same order. It counts
        // every entry, while addMenuEntrys drops entries that match no enum constant.
        String[] menuEntries = context.getResources().getStringArray(R.array.slidingmenu_entries);
        ZenrorixApptimizeProvider zenrorixApptimizeProvider = AppDependencyInjection.getComponent(context)
                .zenrorixApptimizeProvider();
        if (zenrorixApptimizeProvider.isCouponMenuItemAfterOffer()) {
            menuEntries = context.getResources().getStringArray(R.array.slidingmenu_entries_b);
        }

        for (int i = 0; i < menuEntries.length; i++) {

            // Exact, case-sensitive match against the lowercase getId values. For example, if
            // "favorites" were the third entry, passing FAVORITES.getId() returns 2.
            if (menuEntries[i].equals(menuItem)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before addMenuEntrys and before the click and resume paths, all of which read
        // the injected fields.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, view);

        mLocationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the location header opens the same location screen as the LOCATION menu
                // row.
                showLocationSetting(false);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each emission reruns the refresh. Errors and completion are ignored, and after either
        // one no further updates arrive.
        mFavoriteUpdateSubscription = mFavoriteManager.getFavoriteChangeObservable()
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object offer) {
                        refreshUnreadInFavorites();
                    }
                });

        // Also refreshes once right away. This needs setUp to have created the adapter, or the
        // refresh throws a NullPointerException.
        refreshUnreadInFavorites();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscribe in onResume so that no refresh runs while the fragment is
        // paused.
        mFavoriteUpdateSubscription.unsubscribe();
    }

    /**
     * Needs onCreateView to have run. It returns an anonymous listener that reads and drives
     * mMenuList directly.
     */
    public NavigationDrawerActionListener setUp(DrawerLayout drawerLayout, OnItemClickListener navigationDrawerInteractionListener) {

        mDrawerLayout = drawerLayout;
        mDrawerItemClickListener = navigationDrawerInteractionListener;
        // Only the start-side drawer can be opened by swiping; the end-side drawer stays locked
        // closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.menu_shadow, GravityCompat.START);
        mDrawerLayout.setDrawerShadow(R.drawable.menu_shadow, GravityCompat.END);

        addMenuEntrys();

        return new NavigationDrawerActionListener() {
            @Override
            public NavigationDrawerItem getMenuOptionAtPosition(int positon) {
                // Casts the adapter item; positions outside the list give null.
                return (NavigationDrawerItem) mMenuList.getItemAtPosition(positon);
            }

            @Override
            public void setMenuItemActive(int positon) {
                // Checks the row and scrolls it into view, the same steps a normal item click
                // takes.
                mMenuList.setItemChecked(positon, true);
                mMenuList.setSelection(positon);
            }

            @Override
            public View getMenuViewChildAt(int position) {
                // getChildAt indexes the visible child views, not adapter positions, so the two
                // differ once the list has scrolled.
                return mMenuList.getChildAt(position);
            }

            @Override
            public void updateLocation(UserLocation updatedLocation) {
                LocationFormatter formatter = new LocationFormatter(getActivity());
                mLocationTextView.setText(formatter.getShortLocationStringHelper(updatedLocation));
            }
        };
    }

    private void showLocationSetting(boolean dismissOnLocationSelected) {
        Intent intent = new Intent(getActivity(), UserLocationActivity.class);
        intent.putExtra("com.taltatia.EXTRA_DISMISS_ON_LOCATION_SELECTED", dismissOnLocationSelected);
        // Brings an existing UserLocationActivity to the front instead of starting another one;
        // every caller in this class passes false for the extra above.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getActivity().startActivityForResult(intent, 323);
    }

    private void refreshUnreadInFavorites() {
        // Finds the favorites row by its position in the resource array and writes the manager's
        // unread total into it. setItemCount ignores a -1 index.
        int indexOfFavorites = indexOfMenuEntry(getActivity(), NavigationDrawerItem.FAVORITES.getId());
        mNavigationDrawerMenuAdapter.setItemCount(indexOfFavorites, mFavoriteManager.getTotalUnreadCount());
        // Redraws the rows so the counter badge shows or hides.
        mNavigationDrawerMenuAdapter.notifyDataSetChanged();
    }

    private void addMenuEntrys() {

        List<NavigationDrawerItem> optionList = new ArrayList<>();
        String[] menuEntries = getResources().getStringArray(R.array.slidingmenu_entries);
        // Same A/B choice as indexOfMenuEntry, which keeps the two in step.
        if (mZenrorixApptimizeProvider.isCouponMenuItemAfterOffer()) {
            menuEntries = getResources().getStringArray(R.array.slidingmenu_entries_b);
        }
        // Retrieve menu entries from resources
        for (String entry : menuEntries) {
            //Parse menu entry from string to NavigationDrawerItem (entry needs to match a literal of the enum NavigationDrawerItem)
            try {
                // Uppercasing with Locale.ENGLISH maps "shoppinglist" to SHOPPINGLIST whatever the
                // device locale. Unknown strings throw IllegalArgumentException and are logged and
                // skipped.
                NavigationDrawerItem item = NavigationDrawerItem.valueOf(entry.toUpperCase(Locale.ENGLISH));
                if (item == NavigationDrawerItem.FAVORITES) {
                    // The counter lives on the enum constant itself, so every adapter and fragment
                    // in the process shares it.
                    item.setCounterValue(mFavoriteManager.getTotalUnreadCount());
                }
                optionList.add(item);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "failed to add menu entry. ");
            }

        }
        // sets the custom adapter to the menu
        mNavigationDrawerMenuAdapter = new NavigationDrawerMenuAdapter(getActivity(), optionList);
        mMenuList.setAdapter(mNavigationDrawerMenuAdapter);
        mMenuList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {

                final NavigationDrawerItem option = (NavigationDrawerItem) parent.getItemAtPosition(position);

                // Tracking runs before every branch, including LOCATION and SHOPPINGLIST.
                trackMenuItemClick(option);

                //In case user selects location show location settings screen
                if (option == NavigationDrawerItem.LOCATION) {
                    // For LOCATION the drawer stays open, the row is not checked and the host
                    // listener is not called.
                    showLocationSetting(false);
                } else if (option == NavigationDrawerItem.SHOPPINGLIST) { //In case user selects shopping list show it without interaction to any other UIElement

                    // Closes the drawer first. The activity start is posted 250 ms later on a
                    // Handler for the click's thread, so the close begins before the new screen
                    // appears.
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Avoids opening the shopping list again when it is already the host
                            // activity, or when the fragment has left its activity meanwhile.
                            if (isAdded() && !(getActivity() instanceof ShoppingListMainActivity)) {
                                Intent intent = new Intent(getActivity(), option.getActivityClass());
                                getActivity().startActivityForResult(intent, 101);
                            }
                        }
                    }, 250);

                } else {
                    // Any other row becomes the checked row, the drawer closes, and the host's
                    // listener decides what to show.
                    mMenuList.setItemChecked(position, true);
                    mMenuList.setSelection(position);
                    mDrawerLayout.closeDrawer(GravityCompat.START);

                    mDrawerItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    private void trackMenuItemClick(NavigationDrawerItem menuItem) {
        // The label is null for LOCATION, so that row reaches only the tracking notifier and not
        // Google Analytics.
        String label = menuItem.getAnalyticsLabel();
        mTrackingEventNotifier.notifyEvent(new NavigationFromDrawer(menuItem));

        if (menuItem == NavigationDrawerItem.COUPONS) {
            Apptimize.metricAchieved("couponMenuItemClick");
        }

        if (label != null) {
            mGoogleAnalyticsManager.trackEvent("Menu", "Option", label, null);
        }
    }
}
