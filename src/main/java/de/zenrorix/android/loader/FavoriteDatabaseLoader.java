/*
 * Reads the ordered favorites list from FavoriteDbManager on a background thread. No result is
 * cached, so every start runs a new query, and database changes show up whenever the loader
 * restarts.
 */
package de.zenrorix.android.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import de.zenrorix.android.manager.FavoriteDbManager;
import de.zenrorix.android.models.Favorite;

import java.util.List;

public class FavoriteDatabaseLoader extends AsyncTaskLoader<List<Favorite>>{

	private Context mContext;

	public FavoriteDatabaseLoader(Context context) {
		super(context);
		mContext = context;
	}


	@Override
	public List<Favorite> loadInBackground() {
		
		return FavoriteDbManager.getInstance(mContext).getOrderedFavoriteList();
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}	
}
