/*
 * View model for one brochure group on the search screen, built from a BrochureGroupSearchResult
 * plus brochure view models that are already converted, and usable as a favorite. Equality and
 * hashing cover id, type, label and brochures, and the favorite type and value are derived from
 * the group type.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.zenrorix.favorites.Favorable;

import java.util.List;

public class BrochureGroupVM implements Favorable {

    private final Long mId;
    private final String mType;
    private final String mLabel;
    private final List<SearchBrochureViewModel> mBrochures;


    /**
     * Copies id, type and label from the search result; the group priority is not carried over.
     */
    public BrochureGroupVM(final BrochureGroupSearchResult brochureGroupSearchResult, List<SearchBrochureViewModel> searchBrochureViewModels) {
        mId = brochureGroupSearchResult.getId();
        mType = brochureGroupSearchResult.getType();
        mLabel = brochureGroupSearchResult.getLabel();
        mBrochures = searchBrochureViewModels;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, and the same four fields are compared in equals, so equal
        // objects get equal hashes.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mBrochures != null ? mBrochures.hashCode() : 0);
        result = 31 * result + (mLabel != null ? mLabel.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BrochureGroupVM that = (BrochureGroupVM) o;

        if (mId != null ? !mId.equals(that.mId) : that.mId != null) return false;
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;
        if (mBrochures != null ? !mBrochures.equals(that.mBrochures) : that.mBrochures != null)
            return false;
        return !(mLabel != null ? !mLabel.equals(that.mLabel) : that.mLabel != null);

    }

    /**
     * mType must be non-null here because equals is called on it. Example: a MANUFACTURER group
     * maps to SEARCH, and a SECTOR group maps to SECTOR.
     */
    @Override
    public String getFavoriteType() {
        // manufacturer groups and unknown types are stored as search favorites
        return mType.equals("MALL")  ? "MALL" :
               mType.equals("MANUFACTURER") ? "SEARCH" :
               mType.equals("RETAILER") ? "RETAILER" :
               mType.equals("SECTOR") ?  "SECTOR" : "SEARCH";
    }

    /**
     * Example: a RETAILER group with id 42 yields "42", and a MANUFACTURER group labelled Shoes
     * yields "Shoes". A null id becomes "null" through String.valueOf.
     */
    @Override
    public String getFavoriteValue() {
        // id-based favorites for malls, retailers and sectors, label otherwise
        return (mType.equals("MALL") || mType.equals("RETAILER") || mType.equals("SECTOR")) ? String.valueOf(mId) : mLabel;
    }

    public String getType() {
        return mType;
    }

    public Long getId() {return mId;}

    public List<SearchBrochureViewModel> getBrochures() {
        return mBrochures;
    }

    public String getLabel() {
        return mLabel;
    }
}
