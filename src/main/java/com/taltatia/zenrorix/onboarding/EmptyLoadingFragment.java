/*
 * Fragment that only inflates the fixed empty-loading layout, with no state or behavior of its
 * own.
 */
package com.taltatia.zenrorix.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmenix.android.R;

/**
 * Empty loading fragment
 */
public class EmptyLoadingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment host.
        return inflater.inflate(R.layout.fragment_empty_loading, container, false);
    }

}
