/*
 * Contract for the brochure viewer screen, split into a view that shows a URL, a presenter driven
 * by lifecycle callbacks, and an interactor that builds the URL and records reads.
 */
package com.taltatia.zenrorix.dynamic_viewer;

public interface DynamicBrochureViewer {

    interface View {

        void loadUrl(String brochureUrl);
    }

    interface Presenter {

        void onCreate(View view, long brochureId, long publisherId, String pageType, double lat, double lng);

        void onCreateView();

        void onViewCreated();

        void onDestroyView();

        void onDestroy();
    }

    interface Interactor {

        void constructDynamicBrochureUrl(
                DynamicBrochureUrlPresenter listener,
                long brochureId,
                String pageType,
                double lat,
                double lng);

        void insertReadBrochure(long brochureId, long publisherId);

        /**
         * Callback the interactor uses to hand back the finished URL.
         */
        interface DynamicBrochureUrlPresenter {

            void onDynamicBrochureUrlConstructed(String brochureUrl);
        }
    }
}
