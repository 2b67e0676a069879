/*
 * Forwards favorite actions to FavoriteService as intents keyed by an integer task_type extra:
 * add, delete, mark read, refresh, token upload and retailer requests. Read-only questions are
 * answered directly from FavoriteDbManager and BrochureViewStatsSettings, such as whether an item
 * is a favorite or how many brochures are unread. One process-wide instance holds the application
 * context and queues a non-forced refresh when first built. Opt-in and opt-out go through dialogs
 * that, on confirmation, update the opted-out flag in Settings. Opting in then forces a refresh,
 * while opting out notifies the server and clears local ticker and coupon data.
 */
package de.zenrorix.android.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import de.zenrorix.android.gcm.GCMRegistrar;
import de.zenrorix.android.helper.DialogHelper;
import de.zenrorix.android.helper.ToastHelper;
import de.zenrorix.android.helper.TypeOperationMapper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.models.Operation;
import de.zenrorix.android.service.CouponService;
import de.zenrorix.android.service.FavoriteService;
import de.zenrorix.android.utils.BrochureViewStatsSettings;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.List;

import org.apache.http.HttpException;

public class FavoriteManager {

    /**
     * Lazily created shared instance, handed out by getInstance.
     */
    private static FavoriteManager sFavoriteManager;

    /**
     * Changed only through setLoading; no method in this class sets it on its own.
     */
    private boolean mIsLoading = false;

    private Context mContext;
    private static String TAG = FavoriteManager.class.getSimpleName();

    public final static String EXPLICIT = "EXPLICIT";
    public final static String IMPLICIT = "IMPLICIT";

    /**
     * Because the constructor starts a non-forced update, the first getInstance call already
     * queues a refresh in FavoriteService.
     */
    private FavoriteManager(Context context) {
        mContext = context;
        update(false);
    }

    /**
     * Keeps the application context so the shared instance does not hold the caller's Activity;
     * once the instance exists, later calls ignore their context argument.
     */
    public static FavoriteManager getInstance(Context context) {
        if (FavoriteManager.sFavoriteManager == null) {
            FavoriteManager.sFavoriteManager = new FavoriteManager(context.getApplicationContext());
        }
        return FavoriteManager.sFavoriteManager;
    }

    public void setProfileOptIn(Activity activity) {

        boolean isOptedIn = !Settings.getInstance(mContext).isOptedOut(mContext);
        // When the user is already opted in, no listener is passed, so the dialog changes nothing;
        // otherwise confirming clears the opt-out flag and forces a refresh.
        DialogHelper.showOptInDialog(activity, isOptedIn, isOptedIn ? null : new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Settings.getInstance(mContext).setOptedOut(mContext, false);
                update(true);
            }
        });
    }

    public void setProfileOptOut(Activity activity) {

        boolean isOptedOut = Settings.getInstance(mContext).isOptedOut(mContext);
        // A listener is attached only while not opted out; on confirmation it stores the opt-out
        // flag first and then disableUserProfile notifies the server and clears local data.
        DialogHelper.showOptOutDialog(activity, isOptedOut, isOptedOut ? null : new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Settings.getInstance(mContext).setOptedOut(mContext, true);
                disableUserProfile();
            }
        });
    }

    public void sendToken() {

        // The token is sent at most once: nothing happens for an empty id, an id equal to "0000",
        // or when Settings already records it as sent.
        if (!GCMRegistrar.getInstance(mContext).getRegistrationId().equals("0000") && !GCMRegistrar.getInstance(mContext).getRegistrationId().equals("") && !Settings.isTokenSend(mContext)) {

            // The flag is stored before the service starts, so a second call cannot queue another
            // upload even if the first has not run yet.
            Settings.setTokenSend(mContext);

            Intent intent = new Intent(mContext, FavoriteService.class);
            intent.putExtra("task_type", 2);
            mContext.startService(intent);
        }
    }

    public void update(boolean forceUpdate) {
        Intent intent = new Intent(mContext, FavoriteService.class);
        // Forced refreshes use task_type 13 and normal ones 3; FavoriteService decides what each
        // does.
        intent.putExtra("task_type", forceUpdate ? 13 : 3);
        mContext.startService(intent);
    }

    public void disableUserProfile() {

        try {
            // If building the URL throws HttpException, neither the server request nor the local
            // drops below happen.
            final String url = new UrlBuilder("disableUserProfile").deviceId(Settings.getInstance(mContext).getInstallationOrSessionId(mContext)).buildUrl(mContext);
            // The network request runs on its own thread; a failure there is only printed, and the
            // local drops start right away without waiting for it.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        WebHelper.sendRequest(url);
                    } catch (HttpException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            dropTickerDatabase();
            dropCouponDatabase();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    public void setLoading(boolean loading) {
        mIsLoading = loading;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void deleteFavorite(String source, String value, String favoriteType) {
        callService(source, value, favoriteType, Operation.DELETE);
    }

    public void deleteFavoriteWithToast(String source, String value, String favoriteType, String favoriteName) {
        deleteFavorite(source, value, favoriteType);
        ToastHelper.toastFavoriteDeleted(mContext, favoriteName);
    }

    /**
     * Always returns true because the add is only queued, so the result says nothing about whether
     * it succeeded.
     */
    public boolean addFavorite(final String source, String value, String favoriteType) {
        callService(source, value, favoriteType, Operation.ADD);
        return true;
    }

    public void addRetailerRequest(String source, String value) {
        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("source", source);
        intent.putExtra("value", value);
        intent.putExtra("task_type", 12);
        mContext.startService(intent);

    }

    public boolean isInFavorite(String favoriteType, String value) {
        return FavoriteDbManager.getInstance(mContext).isInFavorite(favoriteType, value);
    }

    public boolean isBrocureInFavorite(long brochureId) {
        return FavoriteDbManager.getInstance(mContext).isBrochureInFavorite(brochureId);
    }

    /**
     * The task_type comes from TypeOperationMapper, so supporting a new favorite type or operation
     * means extending that mapping.
     */
    private void callService(String source, String value, String favoriteType, Operation operation) {

        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("source", source);
        intent.putExtra("value", value);
        intent.putExtra("task_type", TypeOperationMapper.getTaskType(favoriteType, operation));

        mContext.startService(intent);
    }


    public void markAllFavoriteAsRead(String value) {
        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("value", value);
        intent.putExtra("task_type", 15);
        mContext.startService(intent);
    }

    public void markBochureAsRead(int brochureId, String status) {
        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("brochureId", brochureId);
        intent.putExtra("opening_type", status);
        mContext.startService(intent);
    }

    /**
     * Counts the favorite's brochure ids that are not in the read list; e.g. brochures [4, 7, 9]
     * with read ids [7] give 2, and an unread id listed twice counts twice.
     */
    public int getUnreadCount(long favoriteId) {
        FavoriteDbManager FavoriteDbManager = de.zenrorix.android.manager.FavoriteDbManager.getInstance(mContext);
        List<Long> fromFavoriteIds = FavoriteDbManager.getBrochureIds(favoriteId);
        List<Long> fromBrochureIds = BrochureViewStatsSettings.getInstance(mContext).getReadBrochureIds();
        // removeAll edits the list returned by getBrochureIds in place.
        fromFavoriteIds.removeAll(fromBrochureIds);

        return fromFavoriteIds.size();
    }

    public int getTotalUnreadCount() {
        return getUnreadCount(-1);
    }

    private void dropCouponDatabase() {
        Intent intent = new Intent(mContext, CouponService.class);
        // CouponService reads its task type under its own TASK_TYPE key, not the literal
        // "task_type" used for FavoriteService.
        intent.putExtra(CouponService.TASK_TYPE, 17);
        mContext.startService(intent);
    }

    private void dropTickerDatabase() {
        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("task_type", 14);
        mContext.startService(intent);
    }
}
