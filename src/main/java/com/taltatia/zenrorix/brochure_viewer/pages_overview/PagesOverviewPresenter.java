/*
 * Keeps the view and page list passed to onCreate, shows the list when the view is created, and
 * scrolls to the first highlighted page on each resume. onCreate must run before onCreateView and
 * onResume, because both use the stored fields. The remaining lifecycle callbacks do nothing.
 */
package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import java.util.ArrayList;

import javax.inject.Inject;

public class PagesOverviewPresenter implements PagesOverview.Presenter {

    private PagesOverview.View view;
    private ArrayList<PagePreviewViewModel> viewModels;

    @Inject
    PagesOverviewPresenter() {
    }

    @Override
    public void onCreate(PagesOverview.View view, ArrayList<PagePreviewViewModel> viewModels) {
        this.view = view;
        this.viewModels = viewModels;
    }

    @Override
    public void onCreateView() {
        view.showPages(viewModels);
    }

    @Override
    public void onResume() {
        scrollToHighlightedItem();
    }

    private void scrollToHighlightedItem() {
        // Falls back to 0 when no page is highlighted. The scroll target is the model's page
        // index, not its position in the list.
        int indexToFocus = 0;
        for (PagePreviewViewModel viewModel : viewModels) {
            if (viewModel.isHighlighted()) {
                indexToFocus = viewModel.getPageIndex();
                break;
            }
        }

        view.scrollToIndex(indexToFocus);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
