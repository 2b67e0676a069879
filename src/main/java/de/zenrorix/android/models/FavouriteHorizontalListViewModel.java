/*
 * Groups a list of favourite cards under one retailer or ticker, with its name, type, location and
 * id. getUnreadCount works its result out from the cards' read flags on every call rather than
 * returning the value passed to setUnreadCount. The card list is held by reference, so later
 * changes the caller makes to that list show up here.
 */
package de.zenrorix.android.models;

import java.util.ArrayList;

public class FavouriteHorizontalListViewModel {

	private int mRetailerId;
	private ArrayList<FavouriteCardViewModel> mFavouriteCardViewModelList;
	private String mFavouriteName;
	/**
	 * Starts as the empty string rather than null, so getTickerType returns "" until setType is
	 * called.
	 */
	private String mTickerType = "";
	private String mLocationName;
	/**
	 * Only changed through setIsEmpty; it does not follow the card list, so isEmpty can be false
	 * while the list is empty.
	 */
	private boolean mIsEmptyTicker = false;
	private int mUnreadCount;
	private long mTickerId;

	public FavouriteHorizontalListViewModel()
	{
		
	}
	
	public void setIsEmpty(boolean isEmpty)
	{
		mIsEmptyTicker = isEmpty;
	}
	
	public boolean isEmpty() {
		return mIsEmptyTicker;
	}

	public int getRetailerId() {
		return mRetailerId;
	}

	public void setRetailerId(int retailerId) {
		mRetailerId = retailerId;
	}

	public ArrayList<FavouriteCardViewModel> getFavouriteCardModelList() {
		return mFavouriteCardViewModelList;
	}

	public void setFavouriteCardModelList(
			ArrayList<FavouriteCardViewModel> favouriteCardViewModelList) {
		mFavouriteCardViewModelList = favouriteCardViewModelList;
	}

	public String getFavouriteName() {
		return mFavouriteName;
	}

	public void setFavouriteName(String favouriteName) {
		mFavouriteName = favouriteName;
	}

	public String getTickerType() {
		return mTickerType;
	}

	public void setType(String type) {
		mTickerType = type;
	}

	public void setLocationName(String locationName) {
		mLocationName = locationName;
	}

	public String getLocationName() {
		return mLocationName;
	}

	/**
	 * Walks the whole list on each call. For example, three cards with read flags true, false and
	 * false give 2. A null or empty list gives 0.
	 */
	public int getUnreadCount() {
		
		int amountOfUnread = 0;
		
		if (mFavouriteCardViewModelList == null || mFavouriteCardViewModelList.size() == 0)
			return 0;
		
		for (int i = 0; i < mFavouriteCardViewModelList.size(); i++)
		{
			if (!mFavouriteCardViewModelList.get(i).isRead())
				amountOfUnread++;
		}
		
		return amountOfUnread;
	}

	public void setUnreadCount(int unreadCount) {
		mUnreadCount = unreadCount;
	}

	public long getTickerId() {
		return mTickerId;
	}

	public void setTickerId(long id) {
		mTickerId = id;
	}
}
