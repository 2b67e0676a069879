/*
 * Plain holder for a group's id, title and position, and no method checks or changes its input.
 */
package com.taltatia.shoppinglist.model;

/**
 * A named list that items belong to, stored in the provider's table shoppingListGroup. An id of -1
 * marks a group that is not stored yet.
 */
public class ShoppingListGroup {

    private long mId = -1;
    private String mTitle;
    /**
     * The group's sort position among groups, which is 0 until it is set.
     */
    private int mPosition;

    public ShoppingListGroup() {
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
