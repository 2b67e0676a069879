/*
 * Dialog button handler that clears the opt-out setting, asks the favorite manager to update, and
 * then adds the pending favorite through the activity, which shows a toast.
 */
package com.taltatia.zenrorix.favorites;

import android.app.Activity;
import android.content.DialogInterface;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import javax.inject.Inject;

public class FavoriteOptOutDialogCallback implements DialogInterface.OnClickListener {

    @Inject
    FavoriteManager mFavoriteManager;

    private Activity activity;
    private String source;
    private String value;
    private String favoriteType;
    private String favoriteName;
    private SettingsStorage mSettingsStorage;


    public FavoriteOptOutDialogCallback(Activity activity, String source, String value, String favoriteType, String favoriteName, SettingsStorage settings) {
        // Injection runs first so that mFavoriteManager is set before any click can reach onClick.
        AppDependencyInjection.getComponent(activity).inject(this);

        this.source = source;
        this.value = value;
        this.favoriteType = favoriteType;
        this.favoriteName = favoriteName;
        this.activity = activity;
        this.mSettingsStorage = settings;
    }


    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The flag is cleared before the favorite is added. The activity must implement
        // PrivacyAwareFavoriteHandler, or the cast two lines below throws a ClassCastException.
        mSettingsStorage.saveBooleanValue("isOptedOut", false);
        mFavoriteManager.update(true);
        ((PrivacyAwareFavoriteHandler)activity).addFavoriteWithToast(source, value, favoriteType, favoriteName);
    }
}
