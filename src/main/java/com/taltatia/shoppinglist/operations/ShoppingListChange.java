/*
 * Immutable record of one change to a shopping list, built through the nested Builder and emitted
 * by the repository's change stream. mType holds one of the four int constants, and the other
 * fields carry the positions, the changed item, the full list and a group id. The Builder defaults
 * mPreviousPosition and mGroupId to -1, so a value that is never set reads as -1. mType and
 * mPosition default to 0, which means a change built without setType counts as ADD. getItem reads
 * from the list rather than from mChangedItem.
 */
package com.taltatia.shoppinglist.operations;

import com.taltatia.shoppinglist.model.ShoppingListItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Class to store a change in shopping list.
 */
public class ShoppingListChange {
    @Type
    public final int mType;
    public final int mPreviousPosition;
    public final int mPosition;
    public final ShoppingListItem mChangedItem;
    public final List<ShoppingListItem> mListItems;
    /**
     * The provider group the change belongs to; -1 when the change has no group.
     */
    public final long mGroupId;

    private ShoppingListChange(@Type int type, int previousPosition, int position, ShoppingListItem changedItem, List<ShoppingListItem> listItems, long groupId) {
        mType = type;
        mPreviousPosition = previousPosition;
        mPosition = position;
        mChangedItem = changedItem;
        mListItems = listItems;
        mGroupId = groupId;
    }

    /**
     * Looks up the item at mPosition in mListItems and throws for DELETE changes. mListItems must
     * be non-null and mPosition must be in range, or the list lookup fails.
     */
    public ShoppingListItem getItem(){
        if(mType==DELETE){
            throw new UnsupportedOperationException("Can't get deleted item from updated list!");
        }
        return mListItems.get(mPosition);
    }

    /** We have four possible types for a shopping list change. */
    /** New item has been added. */
    public static final int ADD = 0;
    /** Item has been moved. */
    public static final int MOVE = 1;
    /** Item has been deleted. */
    public static final int DELETE = 2;
    /** Item has been updated. */
    public static final int UPDATE = 3;

    /**
     * Source retention means the marker is dropped at compile time, so nothing checks at runtime
     * that an int tagged with it is one of ADD through UPDATE.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {}

    public static class Builder {
        /**
         * Left unset, this stays 0, which equals ADD.
         */
        @Type
        private int mType;
        private int mPreviousPosition = -1;
        private int mPosition;
        private ShoppingListItem mChangedItem;
        private List<ShoppingListItem> mListItems;
        private long mGroupId = -1;

        public Builder setType(@Type int type) {
            mType = type;
            return this;
        }

        public Builder setPreviousPosition(int previousPosition) {
            mPreviousPosition = previousPosition;
            return this;
        }

        public Builder setPosition(int position) {
            mPosition = position;
            return this;
        }

        public Builder setChangedItem(ShoppingListItem item) {
            mChangedItem = item;
            return this;
        }

        public Builder setListItems(List<ShoppingListItem> listItems) {
            mListItems = listItems;
            return this;
        }

        public Builder setGroupId(long groupId) {
            mGroupId = groupId;
            return this;
        }

        /**
         * Performs no validation, and it passes the same list reference given to setListItems into
         * the change.
         */
        public ShoppingListChange build() {
            return new ShoppingListChange(mType, mPreviousPosition, mPosition, mChangedItem, mListItems, mGroupId);
        }
    }
}
