/*
 * Adapts a Store to ReportWrongDataFragment's StoreInformation, mostly by passing each getter
 * through. Only the address is composed here, and the distance is always an empty string.
 */
package com.taltatia.zenrorix.map;

import android.text.TextUtils;

import com.taltatia.zenrorix.network.stores.Store;

/**
 * A store of the store detail screen as the data that the report dialog shows and mails.
 */
class StoreInformationOfStore implements ReportWrongDataFragment.StoreInformation {

    private final Store store;

    StoreInformationOfStore(Store store) {
        this.store = store;
    }

    @Override
    public long getId() {
        return store.getId();
    }

    @Override
    public String getTitle() {
        return store.getTitle();
    }

    /**
     * The street above zip and city; either part may be missing.
     */
    @Override
    public String getAddress() {
        // Trimming means a zip-and-city made only of spaces counts as empty, so the street alone
        // is returned.
        String zipAndCity = store.getZipAndCity().trim();
        if (TextUtils.isEmpty(store.getStreet())) {
            return zipAndCity;
        }
        // With both parts present they are joined on two lines; with only the street, the street
        // is returned alone.
        return TextUtils.isEmpty(zipAndCity) ? store.getStreet() : store.getStreet() + "\n" + zipAndCity;
    }

    @Override
    public String getLargeLogoUrl() {
        return store.getLargeLogoUrl();
    }

    @Override
    public String getPublisherName() {
        return store.getPublisherName();
    }

    /**
     * The dialog shows no distance; a store formats it only with a context.
     */
    @Override
    public String getPrettyDistance() {
        return "";
    }

    @Override
    public String getOpeningHours() {
        return store.getOpeningHours();
    }

    @Override
    public String getTelNumber() {
        return store.getTelNumber();
    }
}
