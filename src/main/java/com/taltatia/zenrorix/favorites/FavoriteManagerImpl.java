package com.taltatia.zenrorix.favorites;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.coupon.CouponService;
import com.taltatia.zenrorix.navigation.dialog.DialogHelper;
import com.taltatia.zenrorix.tracking.events.FavoriteAdded;
import com.taltatia.zenrorix.tracking.events.FavoriteRemoved;
import com.velmenix.android.R;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@ApplicationScope
public class FavoriteManagerImpl implements FavoriteManager {
    private Context mContext;
    private FavoriteDbManager mFavoriteDbManager;
    private final UrlBuilderFactory mUrlBuilderFactory;
    private DisableProfileObservableGenerator mDisableProfileObservableGenerator;
    private boolean mIsLoading = false;
    private Subject<String, String> mFavoriteSubject = PublishSubject.create();
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Hipster.d("Received favorite updates. Notifying observers. ");
            String action = intent.getExtras().getString("key_action");
            mFavoriteSubject.onNext(action);
        }
    };

    private Subscription mDisableProfileSubscription;
    private SettingsStorage mSettingsStorage;
    private TrackingEventNotifier mTrackingEventNotifier;

    private BrochureViewStatsSettings mBrochureViewStatsSettings;

    @Inject
    FavoriteManagerImpl(Context context, SettingsStorage settingsStorage, BrochureViewStatsSettings brochureViewStatsSettings, DisableProfileObservableGenerator disableProfileObservableGenerator, FavoriteDbManager favoriteDbManager, UrlBuilderFactory urlBuilderFactory, TrackingEventNotifier trackingEventNotifier) {
        mContext = context;
        mSettingsStorage = settingsStorage;
        mBrochureViewStatsSettings = brochureViewStatsSettings;
        mDisableProfileObservableGenerator = disableProfileObservableGenerator;
        mFavoriteDbManager = favoriteDbManager;
        mUrlBuilderFactory = urlBuilderFactory;
        mTrackingEventNotifier = trackingEventNotifier;
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, new IntentFilter("FavoriteIntentServiceFinished"));
        update(false); //initial update of favorites
    }

    @Override
    public void setProfileOptIn(Context context) {
        boolean isOptedIn = !mSettingsStorage.readBooleanValue("isOptedOut", false);
        DialogHelper.showOptInDialog(context, isOptedIn, isOptedIn ? null : new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mSettingsStorage.saveBooleanValue("isOptedOut", false);
                update(true);
            }
        });
    }

    @Override
    public void setProfileOptOut(Context context) {
        boolean isOptedOut = mSettingsStorage.readBooleanValue("isOptedOut", false);
        DialogHelper.showOptOutDialog(context, isOptedOut, isOptedOut ? null : new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                disableUserProfile();
            }
        });
    }

    @Override
    public void update(boolean force) {
        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("task_type", force ? 13 : 3);
        mContext.startService(intent);
    }

    @Override
    public void disableUserProfile() {
        try {
            final String url = mUrlBuilderFactory.createBuilder("disableUserProfile").deviceId().buildUrl();
            Observable<Boolean> mDisableObservable = mDisableProfileObservableGenerator.url(url).build();
            mDisableProfileSubscription = mDisableObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        public void onCompleted() {
                            mDisableProfileSubscription.unsubscribe();
                        }

                        public void onError(Throwable e) {
                            StyledToast.makeText(mContext, 2, R.string.error_during_loading, 0).show();
                            mDisableProfileSubscription.unsubscribe();
                        }

                        public void onNext(Boolean success) {
                            if (success) {
                                dropTickerDatabase();
                                dropCouponDatabase();
                                mSettingsStorage.saveBooleanValue("isOptedOut", true);
                                notifyUIofFavoriteOptOut();
                            } else {
                                StyledToast.makeText(mContext, 2, R.string.error_during_loading, 0).show();
                            }
                        }
                    });
        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
            StyledToast.makeText(mContext, 2, R.string.error_during_loading, 0).show();
        }
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void setLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public Observable<String> getFavoriteChangeObservable() {
        return mFavoriteSubject.asObservable();
    }


    @Override
    public void addRetailerRequest(String retailerId, String retailerName) {
        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("source", retailerId);
        intent.putExtra("value", retailerName);
        intent.putExtra("task_type", 12);
        mContext.startService(intent);
    }

    public Pair<Double, Double> getFavoriteCreationLocation(long brochureId) {
        Favorite favorite = mFavoriteDbManager.getFirstFavoriteForBrochureId(brochureId);
        return (favorite!=null) ? new Pair<>(Double.valueOf(favorite.getLat()), Double.valueOf(favorite.getLng())) : null;
    }

    @Override
    public boolean isInFavorite(String type, String value) {
        return mFavoriteDbManager.isInFavorite(type, value);
    }

    @Override
    public boolean isInFavorite(Favorable favorable) {
        return isInFavorite(favorable.getFavoriteType(), favorable.getFavoriteValue());
    }

    @Deprecated
    public void privacyAwareToggleFavorite(final String source, final Favorable favorable, Activity activity) {
        boolean isInFavorite = isInFavorite(favorable);
        boolean isOptedOut = mSettingsStorage.readBooleanValue("isOptedOut", false);

        if (!isInFavorite && !isOptedOut) {
            addFavorite(source, favorable.getFavoriteValue(), favorable.getFavoriteType());
        } else if (!isInFavorite) {
            DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    addFavorite(source, favorable.getFavoriteValue(), favorable.getFavoriteType());
                    mSettingsStorage.saveBooleanValue("isOptedOut", false);
                }
            };

            DialogHelper.showOptedOutDialog(activity, positiveButtonListener);

        } else {
            deleteFavorite(source, favorable.getFavoriteValue(), favorable.getFavoriteType());
        }
    }

    public boolean isBrochureInFavorite(long brochureId) {
        return mFavoriteDbManager.isBrochureInFavorite(brochureId);
    }

    public void sendFavoriteBrochureView(long brochureId, String openingType) {
        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("task_type", 16);
        intent.putExtra("brochureId", brochureId);
        intent.putExtra("opening_type", openingType);
        mContext.startService(intent);
    }

    public int getUnreadCount(long favoriteId) {
        List<Long> brochureIds = mFavoriteDbManager.getBrochureIds(favoriteId);
        List<Long> seenBrochureIds = mBrochureViewStatsSettings.getReadBrochureIds();
        brochureIds.removeAll(seenBrochureIds); //remove seen brochure ids;
        return brochureIds.size();
    }

    public int getTotalUnreadCount() {
        return getUnreadCount(-1L);
    }

    @Override
    public boolean addFavorite(String source, String value, String type) {
        callService(source, value, type, Operation.ADD);
        mTrackingEventNotifier.notifyEvent(new FavoriteAdded(source, type, value));
        return true;
    }

    private void deleteFavorite(String source, String value, String type) {
        callService(source, value, type, Operation.DELETE);
        mTrackingEventNotifier.notifyEvent(new FavoriteRemoved(source, type, value));
    }

    @Override
    public void deleteFavoriteWithToast(String source, String value, String type, String name) {
        deleteFavorite(source, value, type);
        FavoriteToastHelper.toastFavoriteDeleted(mContext, name);
    }

    private void dropCouponDatabase() {
        Intent intent = new Intent(mContext, CouponService.class);
        intent.putExtra("de.zenrorix.android.task_type", 17);
        mContext.startService(intent);
    }

    private void dropTickerDatabase() {
        Intent intent = new Intent(mContext, FavoriteService.class);
        intent.putExtra("task_type", 14);
        mContext.startService(intent);
    }

    private void callService(String source, String value, String type, Operation operation) {
        if (!TextUtils.isEmpty(type) && (type.equals("RETAILER") || type.equals("SEARCH") || type.equals("SECTOR") || type.equals("MALL") || type.equals("MANUFACTURER"))) {
            Intent intent = new Intent(mContext, FavoriteService.class);
            intent.putExtra("source", source);
            intent.putExtra("value", value);
            intent.putExtra("task_type", TypeOperationMapper.getTaskType(type, operation));
            mContext.startService(intent);
        }
    }

    private void notifyUIofFavoriteOptOut() {
        Intent intent = new Intent("FavoriteIntentServiceFinished");
        intent.putExtra("key_action", "USER_OPT_OUT");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
