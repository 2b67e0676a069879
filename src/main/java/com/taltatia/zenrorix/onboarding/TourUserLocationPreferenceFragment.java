/*
 * Inflates the location-choice page and binds its views with ButterKnife. It sets up the
 * background grid of brochures, which blocks touches and scrolls slowly to its last item. Both
 * buttons forward to the host activity, checked first as a TourFragmentContainer, then as a
 * TourContextualFragmentListener. The bound views are valid only between onCreateView and
 * onDestroyView.
 */
package com.taltatia.zenrorix.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

/**
 * Location page of the tours: the user chooses between the device location and entering a place,
 * over the slowly moving brochures. The host tour (a TourFragmentContainer or a
 * TourContextualFragmentListener) does the lookup.
 */
public class TourUserLocationPreferenceFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView.
     */
    @BindView(R.id.backgroundBrochures)
    RecyclerView backgroundBrochuresRecyclerView;
    @BindView(R.id.locationContainer)
    LinearLayout locationContainer;

    /**
     * Holds the binding from onCreateView so onDestroyView can release it.
     */
    private Unbinder unbinder;

    public static TourUserLocationPreferenceFragment newInstance() {
        return new TourUserLocationPreferenceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is used for the component, so injection waits until the fragment is
        // attached.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_user_location_preference, container, false);
        // Binding must come before initBackgroundBrochures, which uses the bound RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        initBackgroundBrochures();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null until the next onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.locationFragmentDeviceLocation)
    void onRequestDeviceLocationClick() {
        Activity activity = getActivity();
        // A host that implements neither interface makes this click do nothing.
        if (activity instanceof TourFragmentContainer) {
            ((TourFragmentContainer) activity).requestDeviceLocation();
        } else if (activity instanceof TourContextualFragmentListener) {
            ((TourContextualFragmentListener) activity).requestDeviceLocation();
        }
    }

    @OnClick(R.id.locationFragmentManualLocation)
    void onManualLocationClick() {
        Activity activity = getActivity();
        // The same host lookup as the device-location button, in the same order.
        if (activity instanceof TourFragmentContainer) {
            ((TourFragmentContainer) activity).requestManualLocation();
        } else if (activity instanceof TourContextualFragmentListener) {
            ((TourContextualFragmentListener) activity).requestManualLocation();
        }
    }

    private void initBackgroundBrochures() {
        backgroundBrochuresRecyclerView.setHasFixedSize(true);
        // One resource value feeds both the layout manager's span count and the spacing
        // decoration, so the two always agree.
        int numColumns = getResources().getInteger(R.integer.background_brochures_grid_columns);
        backgroundBrochuresRecyclerView.setLayoutManager(new OnboardingGridLayoutManager(getActivity(), numColumns));
        // No outer edge and no header items, so the spacing is only between brochures.
        backgroundBrochuresRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                numColumns,
                (int) getResources().getDimension(R.dimen.background_brochures_spacing),
                false,
                0));
        OnboardingBackgroundBrochuresAdapter adapter = new OnboardingBackgroundBrochuresAdapter();
        backgroundBrochuresRecyclerView.setAdapter(adapter);
        // The brochures only drift; touches on them do nothing.
        backgroundBrochuresRecyclerView.setOnTouchListener((v, event) -> true);
        // Scrolling to the last item with the slow layout manager makes the grid drift for a long
        // time.
        backgroundBrochuresRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }
}
