/*
 * Holds the brochure groups returned by one search. getBrochureGroups returns the same list given
 * to the constructor, not a copy, so changes made through either reference are seen by both.
 */
package com.taltatia.zenrorix.search;

import java.util.List;

/**
 * Represents the result of a search
 */

public class SearchResult {

    private final List<BrochureGroupSearchResult> mBrochureGroupSearchResults;

    public SearchResult(List<BrochureGroupSearchResult> brochureGroupSearchResults) {
        mBrochureGroupSearchResults = brochureGroupSearchResults;
    }

    public List<BrochureGroupSearchResult> getBrochureGroups() {
        return mBrochureGroupSearchResults;
    }

}
