/*
 * Mutable holder for a shopping list item whose setters store values as given, except that
 * setClippings turns null into an empty list. equals and hashCode use only the id, so changing the
 * title, quantity or check state keeps an item equal to its stored copy.
 */
package com.taltatia.shoppinglist.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the shopping list, stored in the table shoppingListItem (columns id, title,
 * listPosition, quantity, isChecked, lastStateChangedTimestamp). The clippings live in their own
 * table and are attached after loading; the group id is only used by the content provider tables.
 *
 * An id of 0 marks an item that is not stored yet, so the database assigns one on insert. Two
 * items are equal when they have the same id, so a freshly loaded list finds an item held by a
 * screen.
 */
public class ShoppingListItem {

    private long mId;
    private String mTitle;
    private int mPosition;
    private String mQuantity;
    private boolean mChecked;
    /**
     * 0 until it is set.
     */
    private long mLastStateChanged;
    private long mGroupId = -1;
    private List<Clipping> mClippings = new ArrayList<>();

    public ShoppingListItem() {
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

    public String getQuantity() {
        return mQuantity;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    /**
     * Same as setChecked, since both names set the same flag.
     */
    public void setIsChecked(boolean checked) {
        setChecked(checked);
    }

    public long getLastStateChanged() {
        return mLastStateChanged;
    }

    public void setLastStateChanged(long lastStateChanged) {
        mLastStateChanged = lastStateChanged;
    }

    /**
     * -1 while the item belongs to no group.
     */
    public long getGroupId() {
        return mGroupId;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    /**
     * Never null; an item without clippings has an empty list.
     */
    public List<Clipping> getClippings() {
        return mClippings;
    }

    public void setClippings(List<Clipping> clippings) {
        // Keeps getClippings from ever returning null. The given list is stored without copying,
        // so later changes to it show up here.
        mClippings = clippings != null ? clippings : new ArrayList<Clipping>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof means a subclass instance is never equal to a plain
        // ShoppingListItem.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Changing the id after using the item as a HashSet element or HashMap key makes it
        // unfindable there, because hashCode changes as well.
        return mId == ((ShoppingListItem) o).mId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does. For id 5 the high half is
        // 0, so the hash is 5.
        return (int) (mId ^ (mId >>> 32));
    }
}
