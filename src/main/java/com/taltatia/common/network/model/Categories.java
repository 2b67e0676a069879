/*
 * Groups brochures by category while also presenting them as one flat card collection. The
 * constructor concatenates each category's brochures, in category order, into a single Brochures
 * list. It also collects each category's sector into a parallel list, so index i of getSectors
 * matches getBrochuresForCategoryAt(i).
 */
package com.taltatia.common.network.model;

import com.taltatia.common.cards.BrochureCardCollection;

import java.util.ArrayList;
import java.util.List;

public class Categories implements BrochureCardCollection {

    private List<Category> mCategoryList;
    private Brochures mAllBrochures;
    private List<Sector> mSectors;

    public Categories(List<Category> categoryList) {
        mCategoryList = categoryList;
        for (Category category : mCategoryList) {
            if (mAllBrochures == null) {
                // The first category is copied, so the merged list takes that category's location
                // and timestamp. Later categories are appended with addAll, which bypasses the
                // expired filter in Brochures.add.
                mAllBrochures = new Brochures(category.getBrochures());
            } else {
                mAllBrochures.addAll(category.getBrochures());
            }
        }

        mSectors = new ArrayList<>();
        for (Category category : mCategoryList) {
            mSectors.add(category.getSector());
        }
    }

    @Override
    public Brochure getBrochure(int position) {
        // With an empty category list the merged list stays null, so size reports 0 and any index
        // throws as an empty list would.
        if (getAllBrochures() == null) {
            throw new IndexOutOfBoundsException("Index: " + position + ", Size: 0");
        }
        return getAllBrochures().get(position);
    }

    @Override
    public int size() {
        return getAllBrochures() == null ? 0 : getAllBrochures().size();
    }

    public Brochures getBrochuresForCategoryAt(int index) {
        return mCategoryList.get(index).getBrochures();
    }

    public Brochures getAllBrochures() {
        return mAllBrochures;
    }

    public List<Sector> getSectors() {
        return mSectors;
    }

    public int getCategoryListSize() {
        return mCategoryList.size();
    }

    public List<Category> getCategoryList() {
        return mCategoryList;
    }
}
