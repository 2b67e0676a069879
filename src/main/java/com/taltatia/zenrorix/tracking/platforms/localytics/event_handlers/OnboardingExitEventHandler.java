/*
 * Builds one summary event named "Onboarding" from several separate tracking events. aggregate()
 * folds each incoming event into the instance fields: login choice, net favorites added during
 * onboarding, location opt-in and the completed flag. map() turns those fields into a string
 * attribute map. shouldComplete() marks type 42 as the completing event. The counter and flags
 * stay on the instance, so every value in the map reflects all events aggregated so far.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;
import com.taltatia.zenrorix.tracking.events.FavoriteRemoved;
import com.taltatia.zenrorix.tracking.events.OnboardingOptinLocationEvent;
import com.taltatia.zenrorix.tracking.events.UserLogin;

import java.util.HashMap;
import java.util.Map;

public class OnboardingExitEventHandler extends AggregatedLocalyticsEventHandler {

    public static final String FAVORITES_ADDED = "FavoritesAdded";
    public static final String OPTIN_LOCATION = "OptinLocation";
    public static final String OPTIN_NOTIFICATIONS = "OptinNotifications";
    public static final String ONBOARDING_COMPLETED = "OnboardingCompleted";
    public static final String LOGIN_TYPE = "Login";
    private static final String ONBOARDING_PROGRESS = "Onboarding";
    /**
     * Read only on the completing event, where the stored "show_tour" flag decides the
     * OnboardingCompleted attribute.
     */
    private SettingsStorage mSettingsStorage;

    /* Local state for aggregation */
    private boolean mOptinNotifications = true;
    /**
     * Starts as opted in and changes only when a type 55 event reports the user's choice.
     */
    private boolean mOptinLocation = true;
    /**
     * Net count of favorites added from the "OnBoarding" source: each add raises it and each
     * remove lowers it, so two adds and one remove give 1.
     */
    private int mFavoritesAdded;
    private boolean mOnboardingCompleted = false;
    /**
     * Stays "None" unless a type 79 (skip) or type 80 (login) event arrives, and the last such
     * event wins.
     */
    private String mLoginType = "None";

    public OnboardingExitEventHandler(LocalyticsWrapper localyticsWrapper, SettingsStorage settingsStorage) {
        super(localyticsWrapper);
        mSettingsStorage = settingsStorage;
    }

    @Override
    protected boolean shouldComplete(TrackingEvent event) {
        // Type 42 is the event that ends aggregation; aggregate() also handles type 42 and sets
        // the completed flag.
        return event.getType() == 42;
    }

    @Override
    protected LocalyticsEvent map() {
        // Each attribute value is a string, so booleans become "true"/"false" and the counter
        // becomes its decimal text, for example "2".
        Map<String, String> attributes = new HashMap<>();
        attributes.put(OPTIN_NOTIFICATIONS, String.valueOf(mOptinNotifications));
        attributes.put(OPTIN_LOCATION, String.valueOf(mOptinLocation));
        attributes.put(FAVORITES_ADDED, String.valueOf(mFavoritesAdded));
        attributes.put(ONBOARDING_COMPLETED, String.valueOf(mOnboardingCompleted));
        attributes.put(LOGIN_TYPE, mLoginType);

        return new LocalyticsEvent(ONBOARDING_PROGRESS, attributes);
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        switch (event.getType()) {
            case 79:
                mLoginType = "Skip";
                break;
            case 80:
                UserLogin userLogin = (UserLogin) event;
                // Any account type other than FACEBOOK is reported as "Google".
                mLoginType = userLogin.account == LoginAccountType.FACEBOOK ? "FB" : "Google";
                break;
            case 13:
                FavoriteAdded favoriteAdded = (FavoriteAdded) event;
                // Favorites from any other source leave the onboarding count unchanged.
                if (favoriteAdded.mSource.equals("OnBoarding")) {
                    mFavoritesAdded++;
                }
                break;
            case 14:
                FavoriteRemoved removed = (FavoriteRemoved) event;
                if (removed.mSource.equals("OnBoarding")) {
                    mFavoritesAdded--;
                }
                break;
            case 42:
                mOnboardingCompleted = isOnboardingCompleted();
                break;
            case 55:
                OnboardingOptinLocationEvent optinLocationEvent = (OnboardingOptinLocationEvent) event;
                mOptinLocation = optinLocationEvent.isOptedIn();
                break;
        }

    }

    private boolean isOnboardingCompleted() {
        // Onboarding counts as completed once the tour is no longer to be shown
        boolean showTour = mSettingsStorage.readBooleanValue("show_tour", true);
        // The tour default is true, so if the setting was never written, onboarding counts as not
        // completed.
        return !showTour;
    }
}
