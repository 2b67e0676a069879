/*
 * Shows one tour page whose title and subtitle come from string resource ids passed as fragment
 * arguments. newInstance packs the page number, title and subtitle into the argument bundle.
 * onCreateView reads these back to tag the root view and to fill or hide the two text views.
 */
package com.taltatia.zenrorix.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmenix.android.R;

/**
 * Holds {@code fragment_tour_page} layout.
 */
public class TourPageFragment extends Fragment {

    private static final String TAG = TourPageFragment.class.getSimpleName();
    public static final String ARG_PAGE = "page";
    public static final String ARG_TITLE = "title";
    public static final String ARG_SUBTITLE = "subtitle";

    /**
     * Title and subtitle are string resource ids, and -1 hides the matching text view; the page
     * number is used only to build the root view's tag.
     */
    public static TourPageFragment newInstance(int page, int title, int subtitle) {
        TourPageFragment fragment = new TourPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_SUBTITLE, subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tour_page, container, false);
        if (getArguments() != null) {
            // The tag joins "page" with the number, so page 2 gives "page2"; without arguments the
            // view gets no tag and both text views keep their layout state.
            rootView.setTag("page" + getArguments().getInt(ARG_PAGE));
            // A title that is absent or -1 is set to GONE rather than left empty, so it takes no
            // space in the layout.
            if (getArguments().containsKey(ARG_TITLE) && getArguments().getInt(ARG_TITLE) != -1) {
                TextView title = (TextView) rootView.findViewById(R.id.tourPageTitle);
                title.setText(getArguments().getInt(ARG_TITLE));
            } else
                rootView.findViewById(R.id.tourPageTitle).setVisibility(View.GONE);

            // The subtitle follows the same rule as the title, independently: a page can show
            // either text alone.
            if (getArguments().containsKey(ARG_SUBTITLE) && getArguments().getInt(ARG_SUBTITLE) != -1) {
                TextView subtitle = (TextView) rootView.findViewById(R.id.tourPageSubtitle);
                subtitle.setText(getArguments().getInt(ARG_SUBTITLE));
            } else
                rootView.findViewById(R.id.tourPageSubtitle).setVisibility(View.GONE);
        }
        return rootView;
    }


    /**
     * Only delegates to the superclass and adds no behaviour of its own.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
