/*
 * Drives the side navigation drawer: it builds the menu list, keeps the login and logout items in
 * line with the login state, shows the user's address and profile, and runs Google sign-in and
 * sign-out off the main thread. onViewCreated must run first, because it stores the view,
 * subscribes to location changes and builds entryList. onResume, onEntryClicked and the login
 * callbacks then read that list and change it in place. Background results are observed on the UI
 * scheduler before they touch the view, and onDestroyView cancels the location subscription opened
 * in onViewCreated.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ApptimizeExperimentsLoadedListener;
import com.taltatia.zenrorix.location.exceptions.CityNullException;
import com.taltatia.zenrorix.login.Login;
import com.taltatia.zenrorix.repository.login.exceptions.ApiTimeoutException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleApiInitException;
import com.taltatia.zenrorix.repository.login.exceptions.GoogleSignInInterruptedException;
import com.taltatia.zenrorix.repository.login.exceptions.UserCancelledSignInException;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.rx.SimpleValueObserver;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.LoginEntryPoint;
import com.taltatia.zenrorix.tracking.events.ApptimizeWorks;
import com.taltatia.zenrorix.tracking.events.HelpView;
import com.taltatia.zenrorix.tracking.events.UserLogin;
import com.taltatia.zenrorix.tracking.events.UserLogout;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

import rx.AsyncEmitter;
import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Implementation of {@link SideNavigation.Presenter} to communicate between
 * {@link SideNavigationFragment} and all data sources.
 */
public class SideNavigationPresenter implements SideNavigation.Presenter {

    @NonNull
    private final Context context;
    @NonNull
    private final LocationHelper locationHelper;
    @NonNull
    private final Login.Interactor loginInteractor;
    @NonNull
    private final SchedulersProvider schedulersProvider;
    @NonNull
    private final TrackingEventNotifier trackingEventNotifier;
    @NonNull
    private final ApptimizeWrapper apptimizeWrapper;

    /**
     * Opened in onViewCreated and cancelled in onDestroyView.
     */
    @Nullable
    private Subscription userLocationChangeSubscription;

    @Nullable
    private SideNavigation.View view;

    /**
     * The menu items currently shown. drawMenu rebuilds this list, and showLogInNavItem and
     * showLogOutNavItem swap items in it in place, so later showNavigationItems calls redraw that
     * same list.
     */
    private List<SideNavigationItemViewModel> entryList;

    /**
     * Passes each changed location's address line to the view unchecked, whereas the startup path
     * in onViewCreated skips null or empty addresses.
     */
    private Observer<? super UserLocation> userLocationChangeObserver = new SimpleValueObserver<UserLocation>() {
        @Override
        public void onNext(UserLocation userLocation) {
            updateDisplayAddress(userLocation.getAddressLine());
        }
    };

    @Inject
    SideNavigationPresenter(@NonNull Context context,
                            @NonNull LocationHelper locationHelper,
                            @NonNull Login.Interactor loginInteractor,
                            @NonNull SchedulersProvider schedulersProvider,
                            @NonNull TrackingEventNotifier trackingEventNotifier,
                            @NonNull ApptimizeWrapper apptimizeWrapper) {
        this.locationHelper = locationHelper;
        this.loginInteractor = loginInteractor;
        this.schedulersProvider = schedulersProvider;
        this.context = context;
        this.trackingEventNotifier = trackingEventNotifier;
        this.apptimizeWrapper = apptimizeWrapper;
    }

    // region Presenter Implementation

    @Override
    public void onViewCreated(SideNavigation.View view) {
        this.view = view;

        // Subscribing before the current location is read means later changes also update the
        // shown address.
        userLocationChangeSubscription = this.locationHelper.getUserLocationChangeObservable()
                .subscribe(userLocationChangeObserver);

        final UserLocation userLocation = locationHelper.getUserLocation();
        // A stored address is shown at once, a location without one is geocoded in the background,
        // and a missing location leaves the address untouched.
        if (userLocation != null) {
            final String address = userLocation.getAddressLine();
            if (address != null && !address.isEmpty()) {
                updateDisplayAddress(address);
            } else {
                getAddress(userLocation);
            }
        }

        // Sends a debug report both when the location is missing and when its address line is null
        // or empty.
        logLocationExceptions(userLocation);

        drawMenu();
    }

    @Override
    public void onResume() {
        // The login state may have changed while the drawer was paused, so the login or logout
        // item is swapped before the list is redrawn and the profile refreshed.
        if (loginInteractor.isLoggedIn()) {
            showLogOutNavItem();
        } else {
            showLogInNavItem();
        }

        view.showNavigationItems(entryList);
        setProfileDetails();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroyView() {
        // Stops location updates from reaching the view once it is destroyed.
        userLocationChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {

    }

    // endregion

    @Override
    public void onEntryClicked(SideNavigationEntry entry) {
        switch (entry) {
            case SHOPPINGLIST:
                view.openShoppinglist();
                break;
            case STOREFINDER:
                view.openStorefinder();
                break;
            case SETLOCATION:
                view.openSetLocation();
                break;
            case SETTINGS:
                view.openSettings();
                break;
            case COUPONS:
                view.openCoupons();
                break;
            case LOG_IN:
                login();
                break;
            // Logging out only asks the view for confirmation here, while logging in starts
            // immediately.
            case LOG_OUT:
                view.showLogoutConfirmation();
                break;

            case LOYALTY_CARDS:
                showLoyaltyCardsOrLogin();
                break;

            case HELP:
                view.openHelpCenter();
                // The help view is tracked with the more-menu entry point after the help center
                // opens.
                trackingEventNotifier.notifyEvent(new HelpView(HelpView.EntryPoint.MORE_MENU));
                break;
        }
    }

    @VisibleForTesting
    final void drawMenu() {
        boolean isUserLoggedIn = loginInteractor.isLoggedIn();

        boolean couponsEnabled = isCouponsEnabled();

        // LOG_IN is dropped when the user is logged in and LOG_OUT when logged out, so only one of
        // them remains if the array lists both. COUPONS is dropped only when coupons are disabled,
        // which isCouponsEnabled never reports.
        final SideNavigationListGenerator sideNavigationListGenerator = SideNavigationListGenerator
                .create(context.getResources().getStringArray(R.array.sidenavigation_entries))
                .filter(SideNavigationEntry.COUPONS, !couponsEnabled)
                .filter(SideNavigationEntry.LOG_IN, isUserLoggedIn)
                .filter(SideNavigationEntry.LOG_OUT, !isUserLoggedIn);

        entryList = sideNavigationListGenerator.get();

        view.showNavigationItems(entryList);

        // Each draw reports whether the experiments are loaded; when they are not, a listener is
        // registered that calls drawMenu again once loading finishes.
        final boolean experimentsLoaded = apptimizeWrapper.areExperimentsLoaded();

        Hipster.d("apptimizetest - Sidenav - experiments loaded? %b", experimentsLoaded);

        trackingEventNotifier.notifyEvent(new ApptimizeWorks(experimentsLoaded));

        if (!experimentsLoaded) {
            // Redraw the menu on the main thread once the experiments are available.
            apptimizeWrapper.addOnExperimentsLoadedListener(new ApptimizeExperimentsLoadedListener() {
                @Override
                public void onExperimentsLoaded() {
                    // Posting to the main looper makes the redraw run on the main thread,
                    // whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(() -> drawMenu());
                }
            });
        }
    }

    private void showLoyaltyCardsOrLogin() {
        // The flag passed is true when the user is logged out.
        view.openLoyaltyCards(!loginInteractor.isLoggedIn());
    }

    @Override
    public void logout() {
        view.showProgressDialog(context.getString(R.string.login_logging_out));

        // Sign-out runs on the io scheduler and its result is handled on the ui scheduler, so the
        // view is touched only from the UI side.
        loginInteractor
                .googleSignOut()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        (Void v) -> {
                            trackingEventNotifier.notifyEvent(new UserLogout(LoginAccountType.GOOGLE));

                            // Swaps LOG_OUT back to LOG_IN in the existing list; this happens only
                            // if the interactor now reports the user as logged out.
                            showLogInNavItem();

                            view.showNavigationItems(entryList);
                            view.clearUserInfo();
                        },
                        (Throwable exception) -> {
                            // Initialisation, interruption and timeout errors map to the
                            // connectivity message, cancellation maps to the cancelled message,
                            // and anything else gets the generic one. The error is also logged
                            // here, unlike in login().
                            int errorStringResId = R.string.login_generic_error;

                            if (exception instanceof GoogleApiInitException) {
                                errorStringResId = R.string.login_connectivity_error;
                            } else if (exception instanceof UserCancelledSignInException) {
                                errorStringResId = R.string.login_cancelled;
                            } else if (exception instanceof GoogleSignInInterruptedException) {
                                errorStringResId = R.string.login_connectivity_error;
                            } else if (exception instanceof ApiTimeoutException) {
                                errorStringResId = R.string.login_connectivity_error;
                            }

                            String errorMessage = context.getString(errorStringResId);

                            Hipster.e(exception, errorMessage).send();
                            view.showLoginOrLogoutError(errorMessage);
                        });
    }

    private void logLocationExceptions(UserLocation userLocation) {
        if (userLocation == null) {
            Hipster.d("userLocation is null").send();
        } else {
            final String addressLine = userLocation.getAddressLine();
            // TextUtils.isEmpty treats both a null and an empty address line as missing.
            if (TextUtils.isEmpty(addressLine)) {
                Hipster.d(new CityNullException("userLocation.getAddressLine() is null. userLocation: " + userLocation)).send();
            }
        }
    }

    private void updateDisplayAddress(String address) {
        view.displayAddressLine(address);
    }

    private boolean isCouponsEnabled() {
        return true;
    }

    private void login() {
        view.showProgressDialog(context.getString(R.string.login_in_progress));

        // On success the profile is filled in before LOG_IN is swapped for LOG_OUT and the list
        // redrawn. A failure is first tracked as a menu-entry login failure, and its message is
        // then chosen with the same mapping as in logout.
        loginInteractor
                .googleSignIn()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        () -> {
                            trackingEventNotifier.notifyEvent(UserLogin.success(LoginAccountType.GOOGLE,
                                    LoginEntryPoint.MENU));

                            setProfileDetails();
                            showLogOutNavItem();

                            view.showNavigationItems(entryList);
                        },
                        (Throwable exception) -> {
                            trackingEventNotifier.notifyEvent(UserLogin.failure(LoginAccountType.GOOGLE,
                                    LoginEntryPoint.MENU));

                            int errorStringResId = R.string.login_generic_error;

                            if (exception instanceof GoogleApiInitException) {
                                errorStringResId = R.string.login_connectivity_error;
                            } else if (exception instanceof UserCancelledSignInException) {
                                errorStringResId = R.string.login_cancelled;
                            } else if (exception instanceof GoogleSignInInterruptedException) {
                                errorStringResId = R.string.login_connectivity_error;
                            } else if (exception instanceof ApiTimeoutException) {
                                errorStringResId = R.string.login_connectivity_error;
                            }

                            view.showLoginOrLogoutError(context.getString(errorStringResId));
                        });
    }

    private void getAddress(UserLocation userLocation) {
        // The geocoding call runs inside the emitter, so it executes on the io scheduler. The
        // emitted address is applied on the ui scheduler, and a null or empty result leaves the
        // current address shown.
        Observable
                .<String>fromEmitter(emitter -> emitter.onNext(locationHelper.getGeocodeAddressLineForLocation(userLocation)),
                        AsyncEmitter.BackpressureMode.NONE)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(new SimpleValueObserver<String>() {
                    @Override
                    public void onNext(String address) {
                        if (address != null && !address.isEmpty()) {
                            updateDisplayAddress(address);
                        }
                    }
                });
    }

    private void setFullName() {
        if (loginInteractor.isLoggedIn()) {
            String userFullName = loginInteractor.getUserFullName();
            // A missing name or email is shown as an empty string, while the photo URL is passed
            // on as returned, including null.
            view.setFullName(userFullName != null ? userFullName : "");
        }
    }

    private void setEmail() {
        if (loginInteractor.isLoggedIn()) {
            String userEmail = loginInteractor.getUserEmail();
            view.setEmail(userEmail != null ? userEmail : "");
        }
    }

    private void setPhotoUrl() {
        if (loginInteractor.isLoggedIn()) {
            view.setPhotoUrl(loginInteractor.getUserPhotoUrl());
        }
    }

    private void setProfileDetails() {
        setFullName();
        setEmail();
        setPhotoUrl();
    }

    private void showLogOutNavItem() {
        if (loginInteractor.isLoggedIn()) {
            // Finds the LOG_IN item by equality with a freshly built enabled item, so the match
            // depends on SideNavigationItemViewModel equality. A result of -1 means there is no
            // such item, and the list stays as it is.
            final int logInNavItemIndex = entryList
                    .indexOf(SideNavigationItemViewModel.createEnabled(SideNavigationEntry.LOG_IN).build());

            if (logInNavItemIndex != -1) {
                entryList.set(logInNavItemIndex, SideNavigationItemViewModel
                        .createEnabled(SideNavigationEntry.LOG_OUT).build());
            }
        }
    }

    private void showLogInNavItem() {
        // Mirrors showLogOutNavItem: replaces LOG_OUT with an enabled LOG_IN item only while the
        // user is logged out.
        if (!loginInteractor.isLoggedIn()) {
            final int logOutNavItemIndex = entryList
                    .indexOf(SideNavigationItemViewModel.createEnabled(SideNavigationEntry.LOG_OUT).build());

            if (logOutNavItemIndex != -1) {
                entryList.set(logOutNavItemIndex,
                        SideNavigationItemViewModel.createEnabled(SideNavigationEntry.LOG_IN).build());
            }
        }
    }
}
