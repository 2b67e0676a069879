/*
 * Sets the contract between the page overview screen and its presenter. The view forwards its
 * lifecycle events, starting with onCreate, and the presenter answers by handing the view the page
 * list and asking it to scroll.
 */
package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import java.util.ArrayList;
import java.util.List;

public interface PagesOverview {

    interface View {
        void showPages(List<PagePreviewViewModel> pages);
        void scrollToIndex(int indexToFocus);
    }

    interface Presenter {
        void onCreate(View view, ArrayList<PagePreviewViewModel> pages);
        void onCreateView();
        void onStart();
        void onResume();
        void onPause();
        void onStop();
        void onDestroy();
    }

    interface Interactor {

    }

}
