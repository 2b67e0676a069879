/*
 * Contract between the brochure list screen and its presenter: the View side receives display and
 * navigation commands, while the Presenter receives lifecycle calls, the initial title, source and
 * brochures, and favorite or distance taps.
 */
package com.taltatia.zenrorix.brochures;

import android.app.Activity;

import java.util.List;

public interface Brochures {

    interface View {

        void notifyUpdate();

        void setToolbarTitle(String title);

        void displayBrochures(List<BrochureViewModel> cardModels);

        void openMallDetailFragment(long mallId);

        void openBrochureRetailerDetails(long brochureId, String brochureName);
    }

    interface Presenter {

        void onCreate(Brochures.View view, String title, String fetchingSource, List<BrochureViewModel> brochures);

        void onResume();

        void onPause();

        void onDestroy();

        void onFavoriteClick(BrochureViewModel brochureViewModel, Activity activity);

        void onDistanceClick(BrochureViewModel cardModel);
    }
}
