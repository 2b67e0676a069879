/*
 * Serializable holder for publisher id and name, a search query, a search flag and a retailer id.
 * Its defaults are 0, "" and false, so it can be created empty and filled by setters or by the
 * five-argument constructor, then passed as one serialized object.
 */
package de.zenrorix.android.utils;

import java.io.Serializable;

public class StoreMapActivitySearchConfig implements Serializable {

    /**
     * Fixed serialized-form id; stored copies deserialize only while it matches.
     */
    private static final long serialVersionUID = 1L;

    private int publisherId = 0;
    private String publisherName = "";
    private String searchQuery = "";
    private boolean isSearch = false;
    private boolean isInTicker = false;
    private int retailerId = 0;

    public StoreMapActivitySearchConfig() {}

    /**
     * Sets every field except isInTicker, which keeps its default false.
     */
    public StoreMapActivitySearchConfig(int publisherId, String publisherName, String searchQuery, boolean isSearch, int retailerId) {
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.searchQuery = searchQuery;
        this.isSearch = isSearch;
        this.retailerId = retailerId;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * No setter or constructor assigns this field, so it returns false unless the instance was
     * deserialized with a different value.
     */
    public boolean isInTicker() {
        return isInTicker;
    }

    public int getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(int retailerId) {
        this.retailerId = retailerId;
    }

}
