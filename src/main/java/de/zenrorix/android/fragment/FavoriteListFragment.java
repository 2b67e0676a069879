/*
 * Lists the user's favorites from a database loader and switches the layout between loading, list,
 * empty and opt-out states. Opted-out users see a dialog that turns the profile off and opts them
 * back in before loading. A local "FavoriteIntentServiceFinished" broadcast restarts the loader
 * silently. An empty result replaces this fragment in the home content frame with a generic empty
 * fragment and sets the drawer's favorites count to 0.
 */
package de.zenrorix.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.adapter.FavoriteListAdapter;
import de.zenrorix.android.helper.DialogHelper;
import de.zenrorix.android.loader.FavoriteDatabaseLoader;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Favorite;
import de.zenrorix.android.utils.Settings;

import java.util.List;

public class FavoriteListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<List<Favorite>> {
	
	private static final String TAG = "FavouriteListFragment";
	/**
	 * Bundle key whose presence tells onCreateLoader to skip showing the loading view, as used by
	 * broadcast-triggered reloads.
	 */
	private static final String KEY_NO_STATE = "no_state_key";
	
	private enum FavouriteViewState {
		LIST, LOADING, EMPTY, OPTOUT;
	}
	
	private FavoriteListAdapter mAdapter;
    /**
     * Opt-out state recorded in onPause. onResume compares it with the current setting to notice
     * that the user opted back in.
     */
    private boolean mOptedOutOnPause;
	
	public static FavoriteListFragment newInstance() {
		return new FavoriteListFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_favourite_list, container, false); 
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAdapter = new FavoriteListAdapter(getActivity());
		setListAdapter(mAdapter);
		// The adapter must exist before loading starts, since onLoadFinished writes into it.
		startLoading(false);
	}

	@Override
	public void onResume() {
		super.onResume();

		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
				new IntentFilter("FavoriteIntentServiceFinished"));
		
		// Opted-in users get one of three paths. A user who was opted out at the last pause starts
		// loading. An empty adapter shows the EMPTY state. Otherwise the list is shown.
		if (!Settings.getInstance(getActivity()).isOptedOut(getActivity())) {
			
			if (mOptedOutOnPause) {
				// opted back in since the last pause
				startLoading(false);
			} else if (getListView().getAdapter().isEmpty()) {
				// initialize view as empty view
				setViewVisibility(FavouriteViewState.EMPTY);
			} else {
				setViewVisibility(FavouriteViewState.LIST);
			}
		} else {
			setViewVisibility(FavouriteViewState.OPTOUT);
		}

    }

	@Override
	public void onPause() {
		super.onPause();

		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
		
		// Read again on resume to detect an opt-in that happened while the fragment was paused.
		mOptedOutOnPause = Settings.getInstance(getActivity()).isOptedOut(getActivity());

    }

	@Override
	public Loader<List<Favorite>> onCreateLoader(int id, Bundle bundle) {
		// Loads started with a null bundle show the loading view. Broadcast reloads carry
		// KEY_NO_STATE and keep the current view during the reload.
		if (bundle == null || !bundle.containsKey(KEY_NO_STATE)) {
			setViewVisibility(FavouriteViewState.LOADING);
		}
		return new FavoriteDatabaseLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<List<Favorite>> loader, List<Favorite> favorites) {
		if (Settings.getInstance(getActivity()).isOptedOut(getActivity())) {
			setViewVisibility(FavouriteViewState.OPTOUT);
		} else {
			// An empty list and a null result are handled alike. The adapter is cleared and the
			// screen is swapped for the empty fragment. A non-empty list is shown.
			if (favorites != null && favorites.size() == 0) {
				mAdapter.clearAdapter();
				mAdapter.notifyDataSetChanged();
				setViewVisibility(FavouriteViewState.EMPTY);
				switchToEmptyFragment();
			} else if (favorites != null) {
				mAdapter.setFavorites(favorites);
				mAdapter.notifyDataSetChanged();
				setViewVisibility(FavouriteViewState.LIST);
			} else {
                mAdapter.clearAdapter();
                mAdapter.notifyDataSetChanged();
                setViewVisibility(FavouriteViewState.EMPTY);
                switchToEmptyFragment();
            }
			mAdapter.setFavorites(favorites);
		}
	}
	
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Restarting with KEY_NO_STATE reloads the favorites after the service finishes,
			// without flashing the loading view.
			Bundle bundle = new Bundle(1);
			bundle.putBoolean(KEY_NO_STATE, true);
			getLoaderManager().restartLoader(0, bundle, FavoriteListFragment.this);
		}
	};

	@Override
	public void onLoaderReset(Loader<List<Favorite>> loader) {
		// Leerer Listener
	}
	

	private void startLoading(boolean clear) {
		
		if (!Settings.getInstance(getActivity()).isOptedOut(getActivity())) {
			if (clear) {
				// restartLoader discards any existing loader with id 0, while initLoader reuses it
				// and its last result.
				getLoaderManager().restartLoader(0, null, this);
			} else {
				getLoaderManager().initLoader(0, null, this);
			}
		} else {
			setViewVisibility(FavouriteViewState.OPTOUT);

            // Confirming the dialog disables the user profile, clears the opt-out flag and calls
            // startLoading again, which now takes the loading path.
            DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FavoriteManager.getInstance(getActivity()).disableUserProfile();
                    Settings.getInstance(getActivity()).setOptedOut(getActivity(), false);

                    startLoading(false);
                }
            };

            DialogHelper.showOptedOutDialog(getActivity(), positiveButtonListener);
        }
	}
	
	private void setViewVisibility(FavouriteViewState viewState) {

		// getView() is null before onCreateView and after the view is destroyed, so the view must
		// exist whenever this method is called.
		View view = this.getView();
		
		switch (viewState) {
		case LIST:
			view.findViewById(R.id.favoriteListLoadingView).setVisibility(View.GONE);
			view.findViewById(android.R.id.list).setVisibility(View.VISIBLE);
			view.findViewById(R.id.favoriteListOptoutView).setVisibility(View.GONE);
			break;
		case LOADING:
			view.findViewById(R.id.favoriteListLoadingView).setVisibility(View.VISIBLE);
			view.findViewById(android.R.id.list).setVisibility(View.GONE);
			view.findViewById(R.id.favoriteListOptoutView).setVisibility(View.GONE);
			break;
		// EMPTY hides all three views. In onLoadFinished it is followed by switchToEmptyFragment,
		// which supplies the visible empty screen.
		case EMPTY:
			view.findViewById(R.id.favoriteListLoadingView).setVisibility(View.GONE);
			view.findViewById(android.R.id.list).setVisibility(View.GONE);
			view.findViewById(R.id.favoriteListOptoutView).setVisibility(View.GONE);
			break;
		case OPTOUT:
			view.findViewById(R.id.favoriteListLoadingView).setVisibility(View.GONE);
			view.findViewById(android.R.id.list).setVisibility(View.GONE);
			view.findViewById(R.id.favoriteListOptoutView).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
	}

	private void switchToEmptyFragment() {

		// commitAllowingStateLoss lets the replacement go through even after the activity has
		// saved its state, for example when loading finishes while paused. In that case the change
		// may be lost if the state is restored.
		getFragmentManager().beginTransaction()
			.replace(R.id.homeContentFrame, GenericEmptyFragment.newFavoritenEmptyFragmentInstance(), "tag_emptylist")
			.commitAllowingStateLoss();

		// update navigation drawer menu
		if (getActivity() instanceof HomeActivity) {
			((HomeActivity) getActivity()).setMenuItemCount(HomeActivity.indexOfMenuEntry(getActivity(), "favorites"), 0);
		}
	}
}
