/*
 * Contract between the side navigation screen and its presenter. The presenter receives the view
 * in onViewCreated, lifecycle callbacks and entry clicks. It drives the view through the user info
 * setters, the item list, dialogs, errors and the open* navigation calls.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.net.Uri;

import java.util.List;

public interface SideNavigation {

    interface View {

        void setEmail(String value);

        void setPhotoUrl(Uri value);

        void setFullName(String value);

        void displayAddressLine(String label);

        void showNavigationItems(List<SideNavigationItemViewModel> navigationItems);

        void showLogoutConfirmation();

        void clearUserInfo();

        void showLoginOrLogoutError(String error);

        void openShoppinglist();

        void openStorefinder();

        void openSetLocation();

        void openSettings();

        void openHelpCenter();

        /**
         * The flag picks between a login screen and the cards screen in the implementing view.
         */
        void openLoyaltyCards(boolean showLogin);

        void openCoupons();

        void showProgressDialog(String messageText);

        void hideProgressDialog();

    }

    interface Presenter {

        void onEntryClicked(SideNavigationEntry entry);

        void logout();

        /**
         * Hands the presenter the view it will drive; the view calls this after its own setup.
         */
        void onViewCreated(View view);

        void onResume();

        void onPause();

        void onDestroyView();

        void onDestroy();

    }
}
