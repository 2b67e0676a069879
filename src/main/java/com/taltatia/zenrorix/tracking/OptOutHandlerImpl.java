/*
 * Turns consent URLs into opt-in and opt-out actions, and builds an HTML page whose links are
 * those same URLs. handleUrl tests fixed web URLs by substring and four app-scheme URLs, built
 * once in the constructor, by exact match. The first matching branch stores a flag in
 * SettingsStorage or calls optIn/optOut on a tracker or FavoriteManager, and 8 of the 12 branches
 * then show a short toast. getOptOutHtml emits the same URLs, so a link on that page passed to
 * handleUrl reaches its branch. Every field is set only in the constructor.
 */
package com.taltatia.zenrorix.tracking;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.velmenix.android.R;

import javax.inject.Inject;

public class OptOutHandlerImpl implements OptOutHandler {


    private final SettingsStorage mSettingsStorage;
    private final Context mContext;
    private final LocalyticsTracker mLocalyticsTracker;
    private FavoriteManager mFavoriteManager;
    private final AgofManager mAgofManager;
    private final AdjustTracker mAdjustTracker;
    private final Pilgrim mPilgrim;
    private final String localyticsOptOutUrl;
    private final String localyticsOptInUrl;
    private final String pilgrimOptOutUrl;
    private final String pilgrimOptInUrl;

    @Inject
    OptOutHandlerImpl(Context context, LocalyticsTracker localyticsTracker, SettingsStorage settingsStorage, FavoriteManager favoriteManager, AgofManager agofManager, AdjustTracker adjustTracker, Pilgrim pilgrim) {
        mContext = context;
        mLocalyticsTracker = localyticsTracker;
        mSettingsStorage = settingsStorage;
        mFavoriteManager = favoriteManager;
        mAgofManager = agofManager;
        mAdjustTracker = adjustTracker;
        mPilgrim = pilgrim;
        String scheme = mContext.getString(R.string.app_url_scheme);
        localyticsOptOutUrl = String.format("%s://optout/localytics", scheme);
        localyticsOptInUrl = String.format("%s://optin/localytics", scheme);
        pilgrimOptOutUrl = String.format("%s://optout/pilgrim", scheme);
        pilgrimOptInUrl = String.format("%s://optin/pilgrim", scheme);
    }

    @Override
    public boolean handleUrl(String url, Activity activity) {
        boolean optOutHandled = true;
        if (url.contains("http://www.app.example/mobile/Opt-Out-Android")) {
            disableGoogleAnalytics();
        } else if (url.contains("http://www.app.example/mobile/Opt-In-Android")) {
            enableGoogleAnalytics();
        } else if (url.contains("http://www.app.example/mobile/Profile-Opt-Out-Android")) {
            // Profile consent is delegated to FavoriteManager with the calling Activity, and no
            // toast is shown here.
            mFavoriteManager.setProfileOptOut(activity);
        } else if (url.contains("http://www.app.example/mobile/Profile-Opt-In-Android")) {
            mFavoriteManager.setProfileOptIn(activity);
        } else if (url.contains("http://www.app.example/mobile/opt-out/adjust")) {
            disableAdjust();
        } else if (url.contains("http://www.app.example/mobile/opt-in/adjust")) {
            enableAdjust();
        } else if (url.equals(localyticsOptOutUrl)) {
            mLocalyticsTracker.optOut();
            StyledToast.makeText(mContext, 1, R.string.localytics_analytics_disabled, Toast.LENGTH_SHORT).show();
        } else if (url.equals(localyticsOptInUrl)) {
            mLocalyticsTracker.optIn();
            StyledToast.makeText(mContext, 1, R.string.localytics_analytics_enabled, Toast.LENGTH_SHORT).show();
        } else if (url.equals("http://www.app.example/mobile/opt-out/agof")) {
            mAgofManager.optOut();
        } else if (url.equals("http://www.app.example/mobile/opt-in/agof")) {
            mAgofManager.optIn();
        } else if (url.equals(pilgrimOptOutUrl)) {
            mPilgrim.optOut();
            // The Pilgrim toasts use the passed Activity as context, while every other toast here
            // uses the injected mContext.
            StyledToast.makeText(activity, 1, R.string.pilgrim_analytics_disabled, Toast.LENGTH_SHORT).show();
        } else if (url.equals(pilgrimOptInUrl)) {
            mPilgrim.optIn();
            StyledToast.makeText(activity, 1, R.string.pilgrim_analytics_enabled, Toast.LENGTH_SHORT).show();
        } else {
            optOutHandled = false;
        }


        return optOutHandled;
    }

    @Override
    public String getOptOutHtml() {
        String optOutUrl = "http://www.app.example/mobile/Profile-Opt-Out-Android";
        String optInUrl = "http://www.app.example/mobile/Profile-Opt-In-Android";
        String optOutAnalyticsUrl = "http://www.app.example/mobile/Opt-Out-Android";
        String optInAnalyticsUrl = "http://www.app.example/mobile/Opt-In-Android";

        String optOutAdjustUrl = "http://www.app.example/mobile/opt-out/adjust";
        String optInAdjustUrl = "http://www.app.example/mobile/opt-in/adjust";

        String optOutAgofUrl = "http://www.app.example/mobile/opt-out/agof";
        String optInAgofUrl = "http://www.app.example/mobile/opt-in/agof";

        return "<html>" +
                "<body>" +
                "<h1>Easy Opt-ing</h1>" +
                "<h2>Profile</h2>" +
                String.format("<a href=%s>Opt-Out</a>", optOutUrl) +
                "<hr>" +
                String.format("<a href=%s>Opt-In</a>", optInUrl) +
                "<h2>Google-Analytics</h2>" +
                String.format("<a href=%s>Opt-Out</a>", optOutAnalyticsUrl) +
                "<hr>" +
                String.format("<a href=%s>Opt-In</a>", optInAnalyticsUrl) +
                "<h2>Google-Adjust</h2>" +
                String.format("<a href=%s>Opt-Out</a>", optOutAdjustUrl) +
                "<hr>" +
                String.format("<a href=%s>Opt-In</a>", optInAdjustUrl) +
                "<h2>Localytics</h2>" +
                String.format("<a href=%s>Opt-Out</a>", this.localyticsOptOutUrl) +
                "<hr>" +
                String.format("<a href=%s>Opt-In</a>", this.localyticsOptInUrl) +
                "<h2>Agof</h2>" +
                String.format("<a href=%s>Opt-Out</a>", optOutAgofUrl) +
                "<hr>" +
                String.format("<a href=%s>Opt-In</a>", optInAgofUrl) +
                "<h2>Pilgrim</h2>" +
                String.format("<a href=%s>Opt-Out</a>", this.pilgrimOptOutUrl) +
                "<hr>" +
                String.format("<a href=%s>Opt-In</a>", this.pilgrimOptInUrl) +
                "</body>" +
                "</html>";
    }

    /**
     * Only persists true under the key gAEnabled and shows a toast; no analytics object is touched
     * here.
     */
    private void enableGoogleAnalytics() {
        mSettingsStorage.saveBooleanValue("gAEnabled", true);
        StyledToast.makeText(mContext, 1, R.string.google_analytics_enabled, Toast.LENGTH_SHORT).show();
    }

    private void disableGoogleAnalytics() {
        mSettingsStorage.saveBooleanValue("gAEnabled", false);
        StyledToast.makeText(mContext, 1, R.string.google_analytics_disabled, Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the adjustEnabled flag, then calls initAdjust on the tracker. The disabling path below
     * saves only the flag and calls nothing on the tracker.
     */
    private void enableAdjust() {
        mSettingsStorage.saveBooleanValue("adjustEnabled", true);
        mAdjustTracker.initAdjust();
        StyledToast.makeText(mContext, 1, R.string.adjust_analytics_enabled, Toast.LENGTH_SHORT).show();
    }

    private void disableAdjust() {
        mSettingsStorage.saveBooleanValue("adjustEnabled", false);
        StyledToast.makeText(mContext, 1, R.string.adjust_analytics_disabled, Toast.LENGTH_SHORT).show();
    }
}
