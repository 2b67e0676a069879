/*
 * Inflates a fixed layout with no arguments and no state. The static factory is the only setup it
 * needs.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmenix.android.R;

/**
 * First page of the merged-slides tour, variant A: the intro slides of the regular tour on one
 * page, each point with its picture.
 */
public class MergedSlidesFragmentA extends Fragment {

    public static MergedSlidesFragmentA newInstance() {
        return new MergedSlidesFragmentA();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_merged_slides_a, container, false);
    }
}
