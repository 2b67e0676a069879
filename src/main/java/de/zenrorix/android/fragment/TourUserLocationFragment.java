/*
 * Adapts the user location screen for the tour. newInstance sets showTitle to true and
 * cancelableDialog and dismissOnChange to false for the superclass to read. The searchable
 * configuration comes from TourActivity. Each visibility change is reported to the host, and the
 * host is told to block exit every time the page becomes visible.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import de.zenrorix.android.TourActivity;
import de.zenrorix.android.listener.TourContextualFragmentListener;

public class TourUserLocationFragment extends UserLocationFragment {

  public static TourUserLocationFragment newInstance() {
    TourUserLocationFragment result = new TourUserLocationFragment();

    Bundle bundle = new Bundle();
    bundle.putBoolean("showTitle", true);
    bundle.putBoolean("cancelableDialog", false);
    bundle.putBoolean("dismissOnChange", false);
    result.setArguments(bundle);
    return result;
  }

  private TourContextualFragmentListener mContextualFragmentListener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The host activity must implement TourContextualFragmentListener; attaching to any other
      // activity throws.
      mContextualFragmentListener = (TourContextualFragmentListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement TourContextualFragmentListener");
    }
  }

  @Override
  protected SearchableInfo getSearchableInfo() {
    SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
    ComponentName searchableComponentName = new ComponentName(getActivity(), TourActivity.class);
    // Search uses TourActivity's searchable metadata, and the call returns null if that activity
    // declares none.
    return searchManager.getSearchableInfo(searchableComponentName);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // Hints that arrive before onAttach are not reported, because the listener is still null then.
    if (mContextualFragmentListener != null) {

      mContextualFragmentListener.onVisibilityChanged(isVisibleToUser);
      if (isVisibleToUser) {
        // Exit is blocked each time the page appears, and nothing in this class allows it again;
        // hiding the page only sends onVisibilityChanged.
        mContextualFragmentListener.disallowExit();
      }
    }
  }
}
