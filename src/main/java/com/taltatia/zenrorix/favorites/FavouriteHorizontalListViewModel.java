/*
 * Groups a row of favourite cards under one favourite, with its name, ticker type, retailer id,
 * location name and ticker id. Its unread total is derived from the cards rather than read back
 * from a stored number. The card list is held by reference, so later changes to that list show up
 * in getUnreadCount().
 */
package com.taltatia.zenrorix.favorites;

import java.util.ArrayList;

public class FavouriteHorizontalListViewModel {

    private ArrayList<FavouriteCardViewModel> mFavouriteCardViewModelList;

    private String mFavouriteName;

    /**
     * Defaults to an empty string, so getTickerType() returns non-null until setType(null) is
     * called.
     */
    private String mTickerType = "";

    private boolean mIsEmptyTicker = false;

    private int mRetailerId;

    private String mLocationName;

    private int mUnreadCount;

    private long mTickerId;

    public void setIsEmpty(boolean isEmpty){
        mIsEmptyTicker = isEmpty;
    }

    public boolean isEmpty(){
        return mIsEmptyTicker;
    }

    public int getRetailerId() {
        return mRetailerId;
    }

    public void setRetailerId(int retailerId) {
        mRetailerId = retailerId;
    }

    public ArrayList<FavouriteCardViewModel> getFavouriteCardModelList(){
        return mFavouriteCardViewModelList;
    }


    public void setFavouriteCardModelList(ArrayList<FavouriteCardViewModel> favouriteCardViewModelList){
        mFavouriteCardViewModelList = favouriteCardViewModelList;
    }

    public String getFavouriteName(){
        return mFavouriteName;
    }

    public void setFavouriteName(String s){
        mFavouriteName = s;
    }

    public String getTickerType(){
        return mTickerType;
    }

    public void setType(String type){ mTickerType = type; }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    /**
     * Walks the list again on each call and counts cards whose isRead() is false; a null or empty
     * list gives 0. Example: three cards with read flags true, false and false yield 2. A null
     * element in the list throws NullPointerException.
     */
    public int getUnreadCount(){

        if (mFavouriteCardViewModelList == null || mFavouriteCardViewModelList.size() == 0){
            return 0;
        }

        int amountOfUnread = 0;
        for (int i = 0; i < mFavouriteCardViewModelList.size(); i++){
            if (!mFavouriteCardViewModelList.get(i).isRead()){
                amountOfUnread++;
            }
        }
        return amountOfUnread;
    }

    public void setUnreadCount(int unreadCount){
        mUnreadCount = unreadCount;
    }

    public long getTickerId() {
        return mTickerId;
    }

    public void setTickerId(long id) {
        mTickerId = id;
    }
}
