/*
 * Sets the contract for the similar-brochures screen: the presenter starts with a view and a
 * brochure id and sends the view a list of similar brochures.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import java.util.List;

public interface SimilarBrochures {

    interface View {
        void showPages(List<SimilarBrochuresViewModel> pages);
    }

    interface Presenter {
        void onCreate(View view, long brochureId);
        void onViewCreated();
        void onDestroyView();
    }

    interface Interactor {

    }

}
