/*
 * Connects a TourUserLocationPreferenceFragment to its inflated views using ButterKnife. The
 * constructor looks up two required views into the fragment's fields. It also attaches debounced
 * click listeners to the device-location and manual-location views and keeps those views. unbind
 * later clears the fields and detaches the listeners. unbind can succeed only once, because a
 * second call throws.
 */
package com.taltatia.zenrorix.onboarding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class TourUserLocationPreferenceFragment_ViewBinding implements Unbinder {
    private TourUserLocationPreferenceFragment target;

    private View deviceLocationView;
    private View manualLocationView;

    public TourUserLocationPreferenceFragment_ViewBinding(final TourUserLocationPreferenceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.backgroundBrochuresRecyclerView = Utils.findRequiredViewAsType(source, R.id.backgroundBrochures, "field 'backgroundBrochuresRecyclerView'", RecyclerView.class);
        target.locationContainer = Utils.findRequiredViewAsType(source, R.id.locationContainer, "field 'locationContainer'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.locationFragmentDeviceLocation, "method 'onRequestDeviceLocationClick'");
        deviceLocationView = view;
        // DebouncingOnClickListener ignores further clicks until the current one is processed, so
        // a quick double tap triggers onRequestDeviceLocationClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRequestDeviceLocationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.locationFragmentManualLocation, "method 'onManualLocationClick'");
        manualLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManualLocationClick();
            }
        });
    }

    @Override
    public void unbind() {
        TourUserLocationPreferenceFragment target = this.target;
        // A null target means unbind already ran; setting target to null before clearing anything
        // makes every later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundBrochuresRecyclerView = null;
        target.locationContainer = null;

        // Removing the listeners matters because each anonymous listener holds the fragment, and
        // the views would otherwise keep it reachable after unbinding.
        deviceLocationView.setOnClickListener(null);
        deviceLocationView = null;
        manualLocationView.setOnClickListener(null);
        manualLocationView = null;
    }
}
