/*
 * Placeholder fragment that inflates a loading layout. When its activity is a
 * TourContextualFragmentListener, it forwards each visibility hint and asks the activity to forbid
 * leaving the tour whenever the fragment becomes visible.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenrorix.android.R;
import de.zenrorix.android.listener.TourContextualFragmentListener;

/**
 * Shows a loading view and reports visibility changes to the tour listener.
 */
public class EmptyLoadingFragment extends Fragment {

    private TourContextualFragmentListener mContextualFragmentListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // For any other activity the listener stays null, and setUserVisibleHint then only updates
        // the base fragment state.
        if (activity instanceof TourContextualFragmentListener) {
            mContextualFragmentListener = (TourContextualFragmentListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty_loading, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mContextualFragmentListener != null) {
            mContextualFragmentListener.onVisibilityChanged(isVisibleToUser);
            // Exit is blocked each time the page becomes visible. Hiding the page does not lift
            // the block here.
            if (isVisibleToUser) {
                mContextualFragmentListener.disallowExit();
            }
        }
    }
}
