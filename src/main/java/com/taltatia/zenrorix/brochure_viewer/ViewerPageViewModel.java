/*
 * Carries one brochure's page data as parallel arrays (page numbers, preview, full and zoomed
 * image URLs, and product, link-out and coupon flags) and turns it into a JSON string and back
 * with Gson. The constructor stores the given array references directly, and the getters return
 * those same arrays, so changes made by a caller are visible through the model.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.google.gson.Gson;

/**
 * Intermediate ViewModel for brochures to be converted into JSON and vice versa.
 */
public class ViewerPageViewModel {
    private final long mBrochureId;
    private final int[] mZeroBasedPageNumbers;
    private final String[] mPreviewImageUrls;
    private final String[] mFullImageUrls;
    private final String[] mZoomedInImageUrls;
    private final boolean[] mHasProducts;
    private final boolean[] mHasLinkouts;
    private final boolean[] mHasCoupons;

    /**
     * The parameter order differs from the field order: previewImageUrls comes last, after
     * hasCoupons, so callers passing positional arguments must follow this signature. Array
     * lengths are not checked against each other.
     */
    public ViewerPageViewModel(long brochureId, int[] zeroBasedPageNumbers, String[] fullImageUrls,
                               String[] zoomedInImageUrls, boolean[] hasProducts,
                               boolean[] hasLinkouts, boolean[] hasCoupons, String[] previewImageUrls) {

        mBrochureId = brochureId;

        mZeroBasedPageNumbers = zeroBasedPageNumbers;

        mPreviewImageUrls = previewImageUrls;
        mFullImageUrls = fullImageUrls;
        mZoomedInImageUrls = zoomedInImageUrls;

        mHasProducts = hasProducts;
        mHasLinkouts = hasLinkouts;
        mHasCoupons = hasCoupons;
    }

    public long getBrochureId() {
        return mBrochureId;
    }

    public int[] getZeroBasedPageNumbers() {
        return mZeroBasedPageNumbers;
    }

    public String[] getPreviewImageUrls() {
        return mPreviewImageUrls;
    }

    public String[] getFullImageUrls() {
        return mFullImageUrls;
    }

    public String[] getZoomedInImageUrls() {
        return mZoomedInImageUrls;
    }

    public boolean[] getHasProducts() {
        return mHasProducts;
    }

    public boolean[] getHasLinkouts() {
        return mHasLinkouts;
    }

    public boolean[] getHasCoupons() {
        return mHasCoupons;
    }

    /**
     * Gson serializes the private fields by reflection, so the JSON keys are the field names, such
     * as mBrochureId and mZeroBasedPageNumbers; renaming a field changes the format that
     * deserialize expects.
     */
    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Fields missing from the JSON keep their Java defaults, so the arrays become null and the
     * brochure id becomes 0.
     */
    public static ViewerPageViewModel deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ViewerPageViewModel.class);
    }

    /**
     * True only for exactly one page: {3} gives true, {3, 4} gives false, and an empty array gives
     * false. A null page-number array, for example after deserializing JSON without that key,
     * throws a NullPointerException here.
     */
    public boolean isSinglePage() {
        return mZeroBasedPageNumbers.length == 1;
    }
}
