/*
 * Merges the brochures of several categories into one list so the grid adapter can show them as a
 * single run of cards. The constructor builds the merged list and the sector list once, in
 * category order. Position lookups and favorite checks then go through the merged list.
 */
package de.zenrorix.android.models;

import android.content.Context;

import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.manager.FavoriteManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Categories implements BrochureCardsGridAdapter.BrochureCardData {
	
	private List<Category> mCategoryList;
	
	private Brochures mAllBrochures;
	private List<Sector> mSectors;

	/**
	 * With an empty category list, mAllBrochures stays null.
	 */
	public Categories(List<Category> categoryList) {
		this.mCategoryList = categoryList;
		
		Iterator<Category> cit = mCategoryList.iterator();
		while(cit.hasNext()) {
			Category c = cit.next();
			if (mAllBrochures == null) {
				// The first category's list is copied, so the merged list takes that category's
				// time, location and filter values; later categories are appended after it.
				mAllBrochures = new Brochures(c.getBrochures());
			} else {
				mAllBrochures.addAll(c.getBrochures());
			}
		}
		
		mSectors = new ArrayList<Sector>();
		cit = mCategoryList.iterator();
		while(cit.hasNext()) {
			Category c = cit.next();
			// Sectors stay in category order, one per category, so index i matches
			// getBrochuresForCategoryAt(i).
			mSectors.add(c.getSector());
		}
	}
	
	public Brochures getBrochuresForCategoryAt(int position) {
		Category c = mCategoryList.get(position);
		return c.getBrochures();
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

	@Override
	public Brochure getBrochure(int position) {
		if (getAllBrochures() == null) {
			// With no categories there is no merged list, so any position is out of range and the
			// size is reported as 0.
			throw new IndexOutOfBoundsException("Index: " + position + ", Size: 0");
		}
		return getAllBrochures().get(position);
	}

	@Override
	public int size() {
		return getAllBrochures() == null ? 0 : getAllBrochures().size();
	}


	@Override
	public boolean isInFavorite(Context context, int id) {
        String type;
        String value;
        // Same mapping as in Brochures: retailer id, else mall id, else retailer name as a search
        // favorite, with id a position in the merged list.
        if(getBrochure(id).isRetailer()) {
            type = Favorite.TYPE_RETAILER;
            value = String.valueOf(getAllBrochures().get(id).getRetailerId());
        }else if(getBrochure(id).isMall()) {
            type = Favorite.TYPE_MALL;
            value = String.valueOf(getAllBrochures().get(id).getMallId());
        }else {
            type = Favorite.TYPE_SEARCH;
            value = getAllBrochures().get(id).getRetailerName();
        }

		return FavoriteManager.getInstance(context).isInFavorite(type, value);
	}
}
