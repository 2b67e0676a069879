/*
 * Contract for fragments that run text or publisher-id searches and report search state.
 */
package com.taltatia.common.ui_common;

public interface SearchableContentFragment {
    int getSearchType();
	void onSearchQuery(String query);
    void onSearchPublisherIdQuery(String id);
    boolean onFinishSearch();
    boolean isSearchActive();
}
