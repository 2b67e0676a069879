/*
 * Builds the fragments the brochure viewer shows: one brochure page, a two-page spread, or a
 * similar-brochures page at the end. Page fragments get a view model whose arrays hold one entry
 * per shown page, left page first, with urls and product, coupon and linkout flags read from the
 * brochure.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresFragment;

public class PageFragmentFactory {

    /**
     * Every array has length one, so PageFragment treats the page as single and passes no second
     * url.
     */
    PageFragment createSinglePageFragment(Brochure brochure, int brochurePage) {
        String[] previewUrls = new String[]{brochure.getPagePreviewImageUrl(brochurePage)};
        int[] pages = new int[]{brochurePage};
        String[] normalUrl = new String[]{brochure.getPageImageUrl(brochurePage, false)};
        String[] zoomUrl = new String[]{brochure.getPageImageUrl(brochurePage, true)};
        boolean[] hasProducts = new boolean[]{brochure.getHasProducts(brochurePage)};
        boolean[] hasCoupons = new boolean[]{brochure.getHasCoupons(brochurePage)};
        boolean[] hasLinkouts = new boolean[]{brochure.getHasLinkouts(brochurePage)};


        // The constructor takes linkout flags before coupon flags; swapping these two arguments
        // would mix up the overlay types requested.
        ViewerPageViewModel viewerPageViewModel = new ViewerPageViewModel(brochure.getId(), pages, normalUrl, zoomUrl, hasProducts, hasLinkouts, hasCoupons, previewUrls);
        return PageFragment.newInstance(viewerPageViewModel);
    }

    /**
     * The right page is always leftBrochurePage + 1: for left page 4, every array holds entries
     * for pages 4 and 5, so page 5 must exist in the brochure.
     */
    PageFragment createDoublePageFragment(Brochure brochure, int leftBrochurePage) {
        String[] previewUrls = new String[]{brochure.getPagePreviewImageUrl(leftBrochurePage), brochure.getPagePreviewImageUrl(leftBrochurePage + 1)};
        int[] pages = new int[]{leftBrochurePage, leftBrochurePage + 1};
        String[] normalUrl = new String[]{brochure.getPageImageUrl(leftBrochurePage, false), brochure.getPageImageUrl(leftBrochurePage + 1, false)};
        String[] zoomUrl = new String[]{brochure.getPageImageUrl(leftBrochurePage, true), brochure.getPageImageUrl(leftBrochurePage + 1, true)};
        boolean[] hasProducts = new boolean[]{brochure.getHasProducts(leftBrochurePage), brochure.getHasProducts(leftBrochurePage + 1)};
        boolean[] hasCoupons = new boolean[]{brochure.getHasCoupons(leftBrochurePage), brochure.getHasCoupons(leftBrochurePage + 1)};
        boolean[] hasLinkouts = new boolean[]{brochure.getHasLinkouts(leftBrochurePage), brochure.getHasLinkouts(leftBrochurePage + 1)};


        ViewerPageViewModel viewerPageViewModel = new ViewerPageViewModel(brochure.getId(), pages, normalUrl, zoomUrl, hasProducts, hasLinkouts, hasCoupons, previewUrls);
        return PageFragment.newInstance(viewerPageViewModel);

    }

    /**
     * Shows brochures similar to this brochure's id and passes a fixed label string.
     */
    SimilarBrochuresFragment createLastPageFragment(Brochure brochure) {
        return SimilarBrochuresFragment.createInstance(brochure.getId(), "LastPageDisplay");
    }


}
