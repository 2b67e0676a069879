/*
 * Reads the ordered favorite list from the injected FavoriteDbManager on a background thread.
 * Nothing is cached, so every start of loading runs a fresh query.
 */
package com.taltatia.zenrorix.favorites;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.util.List;

import javax.inject.Inject;

public class FavoriteDatabaseLoader extends AsyncTaskLoader<List<Favorite>> {
    private Context mContext;
    @Inject
    FavoriteDbManager mFavoriteDbManager;

    public FavoriteDatabaseLoader(Context context) {
        super(context);
        mContext = context;
        AppDependencyInjection.getComponent(context).inject(this);
    }

    @Override
    public List<Favorite> loadInBackground() {
        return mFavoriteDbManager.getOrderedFavoriteList();
    }

    @Override
    protected void onStartLoading() {
        // Reloads every time loading starts, even if a previous result exists, so the list follows
        // the current database contents.
        forceLoad();
    }
}
