/*
 * Reads and writes shopping-list groups, their items and the clippings attached to items, all
 * through the app's content provider, and converts between the model objects and ContentValues.
 * Groups and items each carry a list position. Inserts, moves and deletes first shift the
 * positions of neighbouring rows, one update per row, through applyVariationForItem and
 * applyVariationForGroup, and only then write the target row. This keeps positions free of gaps
 * and duplicates as long as they were so before. Reads run the other way: the parse*Cursor methods
 * turn each cursor row into ContentValues, the to* methods turn those into models, and each item
 * gets its unexpired clippings from a second query.
 */
package com.taltatia.shoppinglist.operations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListGroup;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.provider.ShoppingListContract.ClippingTable;
import com.taltatia.shoppinglist.provider.ShoppingListContract.ShoppingListGroupTable;
import com.taltatia.shoppinglist.provider.ShoppingListContract.ShoppingListItemTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.taltatia.common.utils.DateHelper.dateDbFormat;
import static com.taltatia.shoppinglist.provider.ShoppingListContract.getShoppingListClippingUri;
import static com.taltatia.shoppinglist.provider.ShoppingListContract.getShoppingListDetailUri;
import static com.taltatia.shoppinglist.provider.ShoppingListContract.getShoppingListGroupUri;

/**
 * Every method goes through the content resolver of the stored context and none batches its
 * writes, so a multi-row change such as a move is a sequence of separate provider calls.
 */
public class ShoppingListDbOperator implements ShoppingListOperations{

    /**
     * The constructor keeps the application context, so holding this operator does not keep a
     * shorter-lived context reachable. It is the only state the class holds.
     */
    private Context mContext;

    public ShoppingListDbOperator(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public Uri insertGroup(String name) {
        // getLastGroupPosition gives -1 for an empty table, so the first group gets position 0 and
        // each later one gets the current maximum plus one. Existing groups are never shifted by
        // an insert.
        int lastPos = getLastGroupPosition();
        ContentValues values = new ContentValues(2);
        values.put(ShoppingListGroupTable.TITLE.getColumnName(), name);
        values.put(ShoppingListGroupTable.LIST_POSITION.getColumnName(), ++lastPos);
        // ContentResolver.insert may return null, and that result is passed straight to the
        // caller.
        return mContext.getContentResolver().insert(getShoppingListGroupUri(mContext), values);
    }

    @Override
    public Uri insertItem(ShoppingListItem item) {
        // -1 marks an item that has no group yet. Any other value, including 0, is accepted and
        // used as the group filter for the shift and the position lookup.
        if (item.getGroupId() == -1) {
            throw new IllegalArgumentException("before adding a detail item you have to assign a groupId to it ( maybe the one returned by insertGroup() )");
        } else {
            // Example: unchecked items at 0..3 and checked items at 4..6 give lastUncheckedPos 3.
            // Every item at position 4 or more moves up by one, so the checked items become 5..7,
            // and the new item takes 4. In an empty group, or one with only checked items, the
            // value is -1, so everything shifts and the item goes to 0.
            final int lastUncheckedPos = getLastNonCheckedItemPosition(item.getGroupId());
            // The shift must come before the insert. Done afterwards, the new row would match the
            // ">= position" filter and be shifted as well.
            incrementItemValueFrom(item.getGroupId(), lastUncheckedPos+1);
            item.setPosition(lastUncheckedPos+1);
            // unchecked items are added right after the other unchecked items
            final Uri result = mContext.getContentResolver().insert(getShoppingListDetailUri(mContext), toContentValues(item));
            // Relies on the provider's URI ending in the numeric row id. A null URI or a
            // non-numeric last segment throws here, after the item row has already been written.
            final int shoppingListItemId = Integer.parseInt(result.getLastPathSegment());
            if (item.getClippings() != null && !item.getClippings().isEmpty()) {
                for (Clipping clipping : item.getClippings()) {
                    // The new id is set on the caller's own Clipping objects, so they carry it
                    // afterwards. The insert result for each clipping is not checked.
                    clipping.setShoppingListItemId(shoppingListItemId);
                    mContext.getContentResolver().insert(getShoppingListClippingUri(mContext), toContentValues(clipping));
                }
            }
            // Only the item's URI is returned, and the clipping URIs are dropped.
            return result;
        }
    }

    @Override
    public Uri insertClipping(Clipping item) {
        // Uses the same -1 marker as insertItem: the clipping must already point at an item. Its
        // own id is written only when it is positive (see toContentValues).
        if (item.getShoppingListItemId() == -1) {
            throw new IllegalArgumentException("before adding a detail item you have to assign its corrrespondingshoppingListItemId to it.");
        } else {
            return mContext.getContentResolver().insert(getShoppingListClippingUri(mContext), toContentValues(item));
        }
    }

    @Override
    public boolean moveGroup(ShoppingListGroup item, int newPosition) {
        // Moving down from 2 to 5: the groups at 2..5, the moved one included, drop by one, so 3,
        // 4 and 5 become 2, 3 and 4. The moved group's temporary 1 is then overwritten with 5
        // below.
        if (item.getPosition() < newPosition) {
            decrementGroupValueInRange(item.getPosition(), newPosition);

        } else if (item.getPosition() > newPosition) {
            // Moving up from 5 to 2: the groups at 2..5 rise by one (2, 3 and 4 become 3, 4 and
            // 5), and the moved group's passing 6 is replaced by 2. The bounds arrive in falling
            // order, which getSelectionForTable handles by swapping them.
            incrementGroupValueInRange(item.getPosition(), newPosition);

        } // no else needed because position is equal
        // Only id and position are sent, so the stored title is kept. The id key makes
        // updateGroupItem limit the write to this row. The return value reflects only this final
        // update, not the shifts before it.
        final ContentValues values = new ContentValues(2);
        values.put(ShoppingListGroupTable.ID.getColumnName(), item.getId());
        values.put(ShoppingListGroupTable.LIST_POSITION.getColumnName(), newPosition);
        return updateGroupItem(values);
    }

    @Override
    public boolean moveItem(ShoppingListItem item, int newPosition) {
        // check if newPosition is bigger or lower to the old position
        if (item.getPosition() < newPosition) {
            // The shift is limited to the item's own group, because positions count per group;
            // items of other groups at the same numbers are untouched. As in moveGroup, the moved
            // item is inside the shifted range, and its value is then overwritten.
            decrementItemValueInRange(item.getGroupId(), item.getPosition(), newPosition);

        } else if (item.getPosition() > newPosition) {
            incrementItemValueInRange(item.getGroupId(), item.getPosition(), newPosition);

        } // no else needed because position is equal
        // The position on the passed model is not changed here, so a caller that reuses the object
        // still sees the old value.
        final ContentValues values = new ContentValues(2);
        values.put(ShoppingListItemTable.ID.getColumnName(), item.getId());
        values.put(ShoppingListItemTable.LIST_POSITION.getColumnName(), newPosition);
        return updateDetailItem(values);
    }

    @Override
    public boolean updateGroup(ShoppingListGroup item) {
        // All group fields are written. Without an id (-1), updateGroupItem sends a null
        // selection.
        return updateGroupItem(toContentValues(item));
    }

    @Override
    public boolean updateClippingsAndDetails(ShoppingListItem item) {
        // Clippings are written one by one, and each update is scoped by its own ID. Clippings
        // without a stored id are skipped. The result of each clipping update is ignored. Only the
        // item update decides the return value.
        if (item.getClippings() != null && !item.getClippings().isEmpty()) {
            for (Clipping clipping : item.getClippings()) {
                if (clipping.getId() > 0) {
                    updateClippingItem(toContentValues(clipping));
                }
            }
        }
        // groupId, position and checked flag are written exactly as they are on the model. A
        // position on the model that no longer matches the database therefore overwrites the
        // stored one.
        return updateDetailItem(toContentValues(item));
    }

    @Override
    public boolean updateClipping(Clipping updatedClipping) {
        // Needs a positive id on the clipping. Without one, toContentValues leaves out the key and
        // the update goes out with a null selection.
        return updateClippingItem(toContentValues(updatedClipping));
    }

    @Override
    public boolean deleteGroup(ShoppingListGroup item) {
        // The shift comes first: every group at or after this one's position loses one, the
        // deleted group included, so the rows behind it close the gap. Example: deleting position
        // 1 from 0..3 leaves 0, 1, 2.
        decrementGroupValueFrom(item.getPosition());
        String where = ShoppingListGroupTable.ID.getColumnName()+" = ?";
        String [] selectionArgs = {String.valueOf(item.getId())};
        // true only if the provider reports at least one removed row.
        int rows = mContext.getContentResolver().delete(getShoppingListGroupUri(mContext), where, selectionArgs);
        return rows > 0;
    }

    @Override
    public boolean deleteItem(ShoppingListItem item) {
        boolean success;
        // The same gap closing as deleteGroup, but within the item's group. The position is taken
        // from the model, so it must match the database for the right rows to shift.
        decrementItemValueFrom(item.getGroupId(), item.getPosition());
        String where = ShoppingListItemTable.ID.getColumnName()+" = ?";
        String [] selectionArgs = {String.valueOf(item.getId())};
        // Only the clippings listed on the model are deleted, each by its own id. Their results
        // are ignored, and clippings not on the model are not looked up.
        if (item.getClippings() != null && !item.getClippings().isEmpty()) {
                for (Clipping clipping : item.getClippings()) {
                    deleteClipping(clipping);
                }
        }
        final int rows = mContext.getContentResolver().delete(getShoppingListDetailUri(mContext), where, selectionArgs);
        success = rows > 0;
        return success;
    }

    @Override
    public boolean deleteClipping(Clipping item) {
        // Matches by id alone, so only a row with exactly this id is removed.
        String where = ClippingTable.ID.getColumnName()+" = ?";
        String [] selectionArgs = {String.valueOf(item.getId())};
        final int rows = mContext.getContentResolver().delete(getShoppingListClippingUri(mContext), where, selectionArgs);
        return rows > 0;
    }

    @Override
    public boolean clearGroup() {
        // A null selection asks the provider to delete every row of the table. true means at least
        // one row went, so clearing an empty table returns false.
        int rows = mContext.getContentResolver().delete(getShoppingListGroupUri(mContext), null, null);
        return rows > 0;
    }

    @Override
    public boolean clearItems() {
        // Removes items of all groups in one call. Clippings are cleared separately by
        // clearClippings.
        int rows = mContext.getContentResolver().delete(getShoppingListDetailUri(mContext), null, null);
        return rows > 0;
    }

    @Override
    public boolean clearClippings() {
        int rows = mContext.getContentResolver().delete(getShoppingListClippingUri(mContext), null, null);
        return rows > 0;
    }

    @Override
    public boolean setItemChecked(ShoppingListItem item) {
        // Only the flag and timestamp change, and the item keeps its position; placing it among
        // the checked items is not done here. The timestamp is copied from the model, so it has to
        // be set on the model before this call.
        ContentValues values = new ContentValues(2);
        values.put(ShoppingListItemTable.ID.getColumnName(), item.getId());
        values.put(ShoppingListItemTable.IS_CHECKED.getColumnName(), true);
        values.put(ShoppingListItemTable.LAST_STATE_CHANGED_TIMESTAMP.getColumnName(), item.getLastStateChanged());
        return updateDetailItem(values);
    }

    @Override
    public boolean setItemUnchecked(ShoppingListItem item) {
        // Mirror of setItemChecked, storing the flag as false.
        final ContentValues values = new ContentValues(2);
        values.put(ShoppingListItemTable.ID.getColumnName(), item.getId());
        values.put(ShoppingListItemTable.IS_CHECKED.getColumnName(), false);
        values.put(ShoppingListItemTable.LAST_STATE_CHANGED_TIMESTAMP.getColumnName(), item.getLastStateChanged());
        return updateDetailItem(values);
    }

    @Override
    public List<ShoppingListGroup> getAllShoppingListGroup() {
        String[] projection = {
                ShoppingListGroupTable.ID.getColumnName(),
                ShoppingListGroupTable.TITLE.getColumnName(),
                ShoppingListGroupTable.LIST_POSITION.getColumnName()
        };
        // Ascending by position, so the returned list follows the stored group positions.
        String sortOrder = ShoppingListGroupTable.LIST_POSITION.getColumnName() + " ASC";
        Cursor result = mContext.getContentResolver().query(getShoppingListGroupUri(mContext), projection, null, null, sortOrder);
        // parseGroupCursor leaves the cursor after its last row. The cursor is closed only after
        // all models are built.
        List<ContentValues> contentValuesList = parseGroupCursor(result);
        List<ShoppingListGroup> shoppingListGroupList = new ArrayList<>(contentValuesList.size());
        for (ContentValues cv : contentValuesList) {
            ShoppingListGroup group = toShoppingListGroup(cv);
            shoppingListGroupList.add(group);
        }
        // ContentResolver.query may return null. In that case parseGroupCursor has already
        // produced an empty list.
        if (result != null) {
            result.close();
        }
        return shoppingListGroupList;
    }

    @Override
    public List<ShoppingListItem> getAllShoppingListItemForGroup(long groupId) {
        final String where = ShoppingListItemTable.GROUP_ID.getColumnName() + " = ?";
        String [] selectionArgs = {String.valueOf(groupId)};
        String sortOrder = ShoppingListItemTable.LIST_POSITION.getColumnName() + " ASC";
        // A null projection asks for every column. parseItemCursor keeps only the columns it
        // knows.
        Cursor result = mContext.getContentResolver().query(getShoppingListDetailUri(mContext), null, where, selectionArgs, sortOrder);
        List<ContentValues> contentValuesList = parseItemCursor(result);
        List<ShoppingListItem> shoppingListDetailList = new ArrayList<>(contentValuesList.size());
        for (ContentValues cv : contentValuesList) {
            ShoppingListItem detail = toShoppingListItem(cv);
            // Each item runs its own clippings query that keeps only unexpired clippings, so n
            // items mean n+1 queries.
            detail.setClippings(getValidClippingsForItem(detail.getId()));
            shoppingListDetailList.add(detail);
        }
        if (result != null) {
            result.close();
        }
        return shoppingListDetailList;
    }

    @Override
    public Clipping getClipping(Long clippingId) {
        final String where = ClippingTable.ID.getColumnName() + " = ?";
        final String[] selectionArgs = {String.valueOf(clippingId)};
        Cursor result = mContext.getContentResolver().query(getShoppingListClippingUri(mContext), null, where, selectionArgs, null);

        // Only the first row is used. A null or empty cursor gives null.
        final Clipping clipping = result != null && result.getCount() > 0 ? toClipping(parseClippingCursor(result).get(0)) : null;

        if (result != null) {
            result.close();
        }
        return clipping;
    }

    @Override
    public List<Clipping> getValidClippingsForItem(long shoppingListItemId) {
        // Both arguments are bound as text, so the expiry column is compared with today's date as
        // formatted by dateDbFormat(). The result follows date order only as far as that format
        // sorts that way.
        final String where = ClippingTable.SHOPPING_LIST_ITEM_ID.getColumnName() + " = ?  AND " +
                ClippingTable.BROCHURE_EXPIRE_DATE.getColumnName() + " >= ?";
        String [] selectionArgs = {String.valueOf(shoppingListItemId), dateDbFormat().format(new Date())};
        Cursor result = mContext.getContentResolver().query(getShoppingListClippingUri(mContext), null, where, selectionArgs, null);
        List<ContentValues> contentValuesList = parseClippingCursor(result);
        List<Clipping> clippingList = new ArrayList<>(contentValuesList.size());

        for (ContentValues cv : contentValuesList) {
            // Each row becomes its own Clipping. An expiry string that fails to parse leaves that
            // clipping without a date instead of dropping it.
            Clipping detail = toClipping(cv);
            clippingList.add(detail);
        }
        if (result != null) {
            result.close();
        }
        return clippingList;
    }

    @Override
    public int getLastNonCheckedItemPosition(long groupId) {
        String [] projection = {
                ShoppingListItemTable.LIST_POSITION.getColumnName()
        };
        String where = ShoppingListItemTable.IS_CHECKED.getColumnName()+" = ? AND "+ShoppingListItemTable.GROUP_ID.getColumnName()+" = ?";
        String [] selectionArgs = {"0", String.valueOf(groupId)};
        // Descending order puts the highest unchecked position in the first row. -1 means the
        // group has no unchecked items. The flag is matched against the text "0", since selection
        // arguments are always strings.
        Cursor c = mContext.getContentResolver().query(getShoppingListDetailUri(mContext), projection, where, selectionArgs, ShoppingListItemTable.LIST_POSITION.getColumnName()+" DESC");
        int position = -1;
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            position = c.getInt(0);
        }
        if (c != null) {
            c.close();
        }
        return position;
    }

    @Override
    public int getLastCheckedItemPosition(long groupId) {
        String [] projection = {
                ShoppingListItemTable.LIST_POSITION.getColumnName()
        };
        String where = ShoppingListItemTable.IS_CHECKED.getColumnName()+" = ? AND "+ShoppingListItemTable.GROUP_ID.getColumnName()+" = ?";
        String [] selectionArgs = {"1", String.valueOf(groupId)};
        // Same query with "1": the highest position among checked items of the group, or -1 when
        // none is checked.
        Cursor c = mContext.getContentResolver().query(getShoppingListDetailUri(mContext), projection, where, selectionArgs, ShoppingListItemTable.LIST_POSITION.getColumnName()+" DESC");
        int position = -1;
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            position = c.getInt(0);
        }
        if (c != null) {
            c.close();
        }
        return position;
    }

    @Override
    public ShoppingListItem getShoppingListItemDetails(long shoppingListItemId) {
        String where = ShoppingListItemTable.ID.getColumnName() + " = ?";
        String [] selectionArgs = {String.valueOf(shoppingListItemId)};
        Cursor result = mContext.getContentResolver().query(getShoppingListDetailUri(mContext), null, where, selectionArgs, null);
        List<ContentValues> contentValues = parseItemCursor(result);
        // The id must exist: an empty result makes get(0) throw IndexOutOfBoundsException before
        // the cursor is closed.
        ShoppingListItem shoppingListItem = toShoppingListItem(contentValues.get(0));
        // A second query adds only the clippings that have not yet expired.
        shoppingListItem.setClippings(getValidClippingsForItem(shoppingListItemId));
        if (result != null) {
            result.close();
        }
        return shoppingListItem;
    }

    @Override
    public List<ShoppingListItem> getAllShoppingListItems() {
        String sortOrder = ShoppingListItemTable.LIST_POSITION.getColumnName() + " ASC";
        // No group filter: items of every group come back sorted by position alone, so items of
        // different groups are interleaved.
        Cursor result = mContext.getContentResolver().query(getShoppingListDetailUri(mContext), null, null, null, sortOrder);
        List<ContentValues> contentValuesList = parseItemCursor(result);
        List<ShoppingListItem> shoppingListDetailList = new ArrayList<>(contentValuesList.size());
        for (ContentValues cv : contentValuesList) {
            ShoppingListItem detail = toShoppingListItem(cv);
            detail.setClippings(getValidClippingsForItem(detail.getId()));
            shoppingListDetailList.add(detail);
        }
        if (result != null) {
            result.close();
        }
        return shoppingListDetailList;
    }

    @Override
    public int deleteExpiredClippings() {
        // This is the strict opposite of the filter in getValidClippingsForItem, so a clipping
        // with an expiry value is either returned there or deleted here. The count is what the
        // provider reports as deleted.
        final String where = ClippingTable.BROCHURE_EXPIRE_DATE.getColumnName() + " < ?";
        String[] selectionArgs = {dateDbFormat().format(new Date())};
        final int result = mContext.getContentResolver().delete(getShoppingListClippingUri(mContext), where, selectionArgs);
        return result;
    }

    private int getLastGroupPosition() {
        String [] projection = {
                ShoppingListGroupTable.LIST_POSITION.getColumnName()
        };
        // No selection, because group positions form one sequence over the whole table. Descending
        // order puts the highest one first, and -1 stands for no groups.
        Cursor c = mContext.getContentResolver().query(getShoppingListGroupUri(mContext), projection, null, null, ShoppingListGroupTable.LIST_POSITION.getColumnName()+" DESC");
        int position = -1;
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            position = c.getInt(0);
        }
        if (c != null) {
            c.close();
        }
        return position;
    }

    private boolean updateGroupItem(ContentValues values) {
        boolean success;
        String where = null;
        String[] selectionArgs = null;
        // With an id key, the update is limited to that row. Without one, the selection and its
        // arguments stay null, and the provider is asked to update with no row filter. The id
        // stays in the values, so it is written back onto itself.
        if (values.containsKey(ShoppingListGroupTable.ID.getColumnName())) {
            where = ShoppingListGroupTable.ID.getColumnName()+" = ?";
            selectionArgs = new String[] {values.getAsString(ShoppingListGroupTable.ID.getColumnName())};
        }
        int rows = mContext.getContentResolver().update(getShoppingListGroupUri(mContext), values, where, selectionArgs);
        success = rows > 0;
        return success;
    }

    private boolean updateDetailItem(ContentValues values) {
        boolean success;
        String where = null;
        String[] selectionArgs = null;
        // Same scoping rule for the item table. Rows from the shift loop always carry the id,
        // because the range projection includes it.
        if (values.containsKey(ShoppingListItemTable.ID.getColumnName())) {

            where = ShoppingListItemTable.ID.getColumnName()+" = ?";
            selectionArgs = new String[] {values.getAsString(ShoppingListItemTable.ID.getColumnName())};
        }
        int rows = mContext.getContentResolver().update(getShoppingListDetailUri(mContext), values, where, selectionArgs);
        success = rows > 0;
        return success;
    }

    private boolean updateClippingItem(ContentValues contentValues) {
        boolean success;
        String where = null;
        String[] selectionArgs = null;
        // Same scoping rule for the clipping table.
        if (contentValues.containsKey(ClippingTable.ID.getColumnName())) {
            where = ClippingTable.ID.getColumnName()+" = ?";
            selectionArgs = new String[] {contentValues.getAsString(ClippingTable.ID.getColumnName())};
        }
        int rows = mContext.getContentResolver().update(getShoppingListClippingUri(mContext), contentValues, where, selectionArgs);
        success = rows > 0;
        return success;
    }

    /**
     * These eight wrappers differ only in arguments. value is the step, +1 or -1. A real
     * toPosition bounds the range on both ends.
     */
    private void incrementItemValueInRange(long groupId, int fromPosition, int toPosition) {
        applyVariationForItem(groupId, fromPosition, toPosition, 1);
    }
    private void decrementItemValueInRange(long groupId, int fromPosition, int toPosition) {
        applyVariationForItem(groupId, fromPosition, toPosition, -1);
    }

    /**
     * A toPosition of -1 makes the range open-ended: every row at fromPosition or beyond in the
     * group.
     */
    private void incrementItemValueFrom(long groupId, int fromPosition) {
        applyVariationForItem(groupId, fromPosition, -1, 1);
    }
    private void decrementItemValueFrom(long groupId, int fromPosition) {
        applyVariationForItem(groupId, fromPosition, -1, -1);
    }

    /**
     * The group wrappers pass no group id, because group positions count over the whole table.
     */
    private void incrementGroupValueInRange(int fromPosition, int toPosition) {
        applyVariationForGroup(fromPosition, toPosition, 1);
    }
    private void decrementGroupValueInRange(int fromPosition, int toPosition) {
        applyVariationForGroup(fromPosition, toPosition, -1);
    }

    private void incrementGroupValueFrom(int fromPosition) {
        applyVariationForGroup(fromPosition, -1, 1);
    }
    private void decrementGroupValueFrom(int fromPosition) {
        applyVariationForGroup(fromPosition, -1, -1);
    }

    /**
     * The range is read and its cursor closed before any update, so the writes never touch rows
     * that the cursor is still walking. Each row holds only id and position, so the per-row update
     * changes just the position. Example: value -1 on positions 3, 4, 5 writes 2, 3, 4 in three
     * separate updates.
     */
    private void applyVariationForItem(long groupId, int fromPosition, int toPosition, int value) {
        Cursor toIncrementDecrement;
        // Any toPosition of 0 or more, including 0, is a real bound. Only negatives choose the
        // open-ended query.
        if (toPosition >= 0) {
            toIncrementDecrement = getItemsBetweenPosition(groupId, fromPosition, toPosition);
        } else {
            toIncrementDecrement = getItemsWithGreaterPosition(groupId, fromPosition);
        }
        List<ContentValues> toIncrementDecrementAsContentValues = parseItemCursor(toIncrementDecrement);
        if (toIncrementDecrement != null) {
            toIncrementDecrement.close();
        }
        for (ContentValues row : toIncrementDecrementAsContentValues) {
            // getAsInteger needs the position key, and it is always there because both range
            // projections include it.
            row.put(ShoppingListItemTable.LIST_POSITION.getColumnName(), row.getAsInteger(ShoppingListItemTable.LIST_POSITION.getColumnName()) + value);
            updateDetailItem(row);
        }
    }

    /**
     * Same steps as applyVariationForItem, on the group table and with no group filter.
     */
    private void applyVariationForGroup(int fromPosition, int toPosition, int value) {
        Cursor toIncrementDecrement;
        if (toPosition >= 0) {
            toIncrementDecrement = getGroupBetweenPosition(fromPosition, toPosition);
        } else {
            toIncrementDecrement = getGroupWithGreaterPosition(fromPosition);
        }
        List<ContentValues> toIncrementDecrementAsContentValues = parseGroupCursor(toIncrementDecrement);
        if (toIncrementDecrement != null) {
            toIncrementDecrement.close();
        }
        for (ContentValues row : toIncrementDecrementAsContentValues) {
            row.put(ShoppingListGroupTable.LIST_POSITION.getColumnName(), row.getAsInteger(ShoppingListGroupTable.LIST_POSITION.getColumnName()) + value);
            updateGroupItem(row);
        }
    }

    /**
     * The string keys pick both the URI and the columns in the helpers below, and any other key
     * throws IllegalArgumentException. A groupId of -1 tells getSelectionForTable to add no group
     * filter, and a higherBound of -1 makes the range open-ended.
     */
    private Cursor getItemsBetweenPosition(long groupId, int lowerBound, int higherBound) {
        return getItemsOrGroupsInRange(groupId, "shoppingListItem", lowerBound,higherBound);
    }

    private Cursor getItemsWithGreaterPosition(long groupId, int fromPosition) {
        return getItemsOrGroupsInRange(groupId, "shoppingListItem", fromPosition,-1);
    }

    private Cursor getGroupBetweenPosition(int lowerBound, int higherBound) {
        return getItemsOrGroupsInRange(-1, "shoppingListGroup", lowerBound,higherBound);
    }

    private Cursor getGroupWithGreaterPosition(int fromPosition) {
        return getItemsOrGroupsInRange(-1, "shoppingListGroup", fromPosition,-1);
    }

    /**
     * Only id and position are fetched, which is all the shift loop writes back.
     */
    private String [] getIdAndPositionProjectionForTable(String tableName) {
        String[] projection;
        switch (tableName) {
            case "shoppingListGroup":
                projection = new String[]{
                        ShoppingListGroupTable.ID.getColumnName(),
                        ShoppingListGroupTable.LIST_POSITION.getColumnName()
                };
                break;
            case "shoppingListItem":
                projection = new String[]{
                        ShoppingListItemTable.ID.getColumnName(),
                        ShoppingListItemTable.LIST_POSITION.getColumnName()
                };
                break;
            default:
                throw new IllegalArgumentException("getIdAndPositionProjectionForTable not implemented for table: " + tableName);
        }
        return projection;
    }

    /**
     * Builds the selection text with the numbers inline instead of as ? arguments; they are ints
     * and longs, so only digits and a minus sign can appear. Example: item key, groupId 7, bounds
     * 5 and 2 give "<group id column> = 7 AND <position column> BETWEEN 2 AND 5". Group key,
     * groupId -1, bounds 3 and -1 give "<position column> >= 3".
     */
    private String getSelectionForTable(String tableName, long groupId, int lowerBound, int higherBound)
    {
        // Any key other than the group key is treated as the item table here.
        // getItemsOrGroupsInRange has already rejected unknown keys before this runs.
        boolean isGroupTable = tableName.equals("shoppingListGroup");
        String selection = "";
        String idColumn = "";
        // For groups, the filter column would be the group's own id, but every group caller passes
        // -1, so that filter is never added.
        if (isGroupTable) {
            idColumn = ShoppingListGroupTable.ID.getColumnName();
        } else {
            idColumn = ShoppingListItemTable.GROUP_ID.getColumnName();
        }
        String listPositionColumn = "";
        if (isGroupTable) {
            listPositionColumn = ShoppingListGroupTable.LIST_POSITION.getColumnName();
        } else {
            listPositionColumn = ShoppingListItemTable.LIST_POSITION.getColumnName();
        }
        // A groupId of 0 still filters; only negative values skip the filter.
        if (groupId >= 0) {
            selection += idColumn + " = " + groupId + " AND ";
        }
        selection += listPositionColumn + " ";
        if (higherBound < 0) {
            selection += ">= " + lowerBound;
        } else {
            // SQL BETWEEN needs the smaller bound first and includes both ends, so bounds given in
            // falling order are swapped.
            if (lowerBound > higherBound) {
                selection += "BETWEEN " + higherBound + " AND " + lowerBound;
            } else {
                selection += "BETWEEN " + lowerBound + " AND " + higherBound;
            }
        }
        return selection;
    }

    private Cursor getItemsOrGroupsInRange(long groupId, String tableName, int lowerBound, int higherBound) {
        Uri uri;
        switch(tableName) {
            case "shoppingListGroup":
                uri = getShoppingListGroupUri(mContext);
                break;
            case "shoppingListItem":
                uri = getShoppingListDetailUri(mContext);
                break;
            default:
                throw new IllegalArgumentException("getItemsOrGroupsInRange not implemented for table: " + tableName);
        }
        String[] projection = getIdAndPositionProjectionForTable(tableName);
        String selection = getSelectionForTable(tableName, groupId, lowerBound, higherBound);
        // No sort order is given. Row order does not matter, because each row is then updated by
        // its own id.
        return mContext.getContentResolver().query(uri, projection, selection, null, null);
    }

    /**
     * getColumnIndex returns -1 for a column that is not in the cursor, so a partial projection
     * gives ContentValues with only those keys. The conversion methods later check containsKey.
     * The default branch throws if the enum gains a column that has no mapping here.
     */
    private void assignGroupColumnToContetValues(ShoppingListGroupTable item, Cursor cursor, ContentValues contentValues) {
        String tableColumnName = item.getColumnName();
        int columnIndex = cursor.getColumnIndex(tableColumnName);
        if (columnIndex != -1) {
            switch (item) {
                case ID:
                case LIST_POSITION:
                    contentValues.put(tableColumnName, cursor.getInt(columnIndex));
                    break;
                case TITLE:
                    contentValues.put(tableColumnName, cursor.getString(columnIndex));
                    break;
                default:
                    throw new IllegalArgumentException("unable to parse from cursor. action not defined for item " + tableColumnName);
            }
        }
    }

    /**
     * IS_CHECKED is kept as an int here. toShoppingListItem reads it back with getAsBoolean, which
     * maps a nonzero number to true.
     */
    private void assignItemColumnToContentValues(ShoppingListItemTable item, Cursor cursor, ContentValues contentValues) {
        String tableColumnName = item.getColumnName();
        int columnIndex = cursor.getColumnIndex(tableColumnName);
        if (columnIndex != -1) {
            switch (item) {
                case ID:
                case LIST_POSITION:
                case GROUP_ID:
                case IS_CHECKED:
                    contentValues.put(tableColumnName, cursor.getInt(columnIndex));
                    break;
                case TITLE:
                case QUANTITY:
                    contentValues.put(tableColumnName, cursor.getString(columnIndex));
                    break;
                case LAST_STATE_CHANGED_TIMESTAMP:
                    // The timestamp is read as a long so it keeps its full range, while ids and
                    // positions are read as ints.
                    contentValues.put(tableColumnName, cursor.getLong(columnIndex));
                    break;
                default:
                    throw new IllegalArgumentException("unable to parse from cursor. action not defined for item " + tableColumnName);
            }
        }
    }

    /**
     * Coordinates are read as floats and the brochure id as a long. The expiry date stays a string
     * here and is parsed only in assignContentValuesColumnToClipping.
     */
    private void assignClippingColumnToContentValues(ClippingTable item, Cursor cursor, ContentValues contentValues) {
        String tableColumnName = item.getColumnName();
        int columnIndex = cursor.getColumnIndex(tableColumnName);
        if (columnIndex != -1)
        {
            switch (item) {
                case ID:
                case PAGE_NR:
                case SHOPPING_LIST_ITEM_ID:
                    contentValues.put(tableColumnName, cursor.getInt(columnIndex));
                    break;
                case PUBLISHER_NAME:
                case RETAILER_LOGO_URL:
                case BROCHURE_EXPIRE_DATE:
                    contentValues.put(tableColumnName, cursor.getString(columnIndex));
                    break;
                case TOP_LEFT_X_POSITION:
                case TOP_LEFT_Y_POSITION:
                case BOTTOM_RIGHT_X_POSITION:
                case BOTTOM_RIGHT_Y_POSITION:
                    contentValues.put(tableColumnName, cursor.getFloat(columnIndex));
                    break;
                case BROCHURE_ID:
                    contentValues.put(tableColumnName, cursor.getLong(columnIndex));
                    break;
                default:
                    throw new IllegalArgumentException("unable to parse from cursor. action not defined for item " + tableColumnName);
            }
        }
    }

    private ContentValues toContentValues(ShoppingListItem item) {
        ContentValues values = new ContentValues(7);
        // An id of 0 (a new model) or -1 means "not stored yet". It is left out so the provider
        // assigns one, and so the update helpers do not target a row.
        if (item.getId() > 0) {
            values.put(ShoppingListItemTable.ID.getColumnName(), item.getId());
        }
        // groupId and position are copied as they are on the model. insertItem sets the position
        // right before it calls this.
        values.put(ShoppingListItemTable.GROUP_ID.getColumnName(), item.getGroupId());
        values.put(ShoppingListItemTable.LIST_POSITION.getColumnName(), item.getPosition());
        values.put(ShoppingListItemTable.TITLE.getColumnName(), item.getTitle());
        values.put(ShoppingListItemTable.QUANTITY.getColumnName(), item.getQuantity());
        values.put(ShoppingListItemTable.IS_CHECKED.getColumnName(), item.isChecked());
        values.put(ShoppingListItemTable.LAST_STATE_CHANGED_TIMESTAMP.getColumnName(), item.getLastStateChanged());
        return values;
    }

    private ShoppingListItem toShoppingListItem(ContentValues values) {
        ShoppingListItem shoppingListItem = new ShoppingListItem();
        // Runs over every column in the enum. Keys missing from the values, because those columns
        // were outside the projection, leave the model's defaults in place.
        for(ShoppingListItemTable tableItemm : ShoppingListItemTable.values()) {
            assignContentValuesColumnToShoppingListItem(values, shoppingListItem, tableItemm);
        }
        return shoppingListItem;
    }

    private void assignContentValuesColumnToShoppingListItem(ContentValues values, ShoppingListItem shoppingListItem, ShoppingListItemTable tableItem) {
        String columnName = tableItem.getColumnName();
        if (values.containsKey(columnName)) {
            switch (tableItem) {
                case ID:
                    shoppingListItem.setId(values.getAsInteger(columnName));
                    break;
                case LIST_POSITION:
                    shoppingListItem.setPosition(values.getAsInteger(columnName));
                    break;
                case GROUP_ID:
                    shoppingListItem.setGroupId(values.getAsInteger(columnName));
                    break;
                case IS_CHECKED:
                    shoppingListItem.setIsChecked(values.getAsBoolean(columnName));
                    break;
                case TITLE:
                    shoppingListItem.setTitle(values.getAsString(columnName));
                    break;
                case QUANTITY:
                    shoppingListItem.setQuantity(values.getAsString(columnName));
                    break;
                case LAST_STATE_CHANGED_TIMESTAMP:
                    shoppingListItem.setLastStateChanged(values.getAsLong(columnName));
                    break;
                default:
                    throw new IllegalArgumentException("unable to assign content values column to shopping list item. action not defined for item " + columnName);
            }
        }
    }

    private ContentValues toContentValues(Clipping clipping) {
        ContentValues values = new ContentValues(15);
        // Same rule as the item conversion: only a positive id is written. A new clipping is
        // therefore inserted without an id, and an update without one has no row filter.
        if (clipping.getId() > 0) {
            values.put(ClippingTable.ID.getColumnName(), clipping.getId());
        }
        values.put(ClippingTable.BROCHURE_ID.getColumnName(), clipping.getBrochureId());
        values.put(ClippingTable.SHOPPING_LIST_ITEM_ID.getColumnName(), clipping.getShoppingListItemId());
        // A null expiry date leaves the column out entirely instead of writing null, so an update
        // keeps the stored date.
        if (clipping.getBrochureExpireDate() != null) {
            values.put(ClippingTable.BROCHURE_EXPIRE_DATE.getColumnName(), dateDbFormat().format(clipping.getBrochureExpireDate()));
        }
        // The one-based page number goes unchanged into PAGE_NR and comes back through
        // setOneBasedPageNr.
        values.put(ClippingTable.PAGE_NR.getColumnName(), clipping.getOneBasedPageNr());
        values.put(ClippingTable.PUBLISHER_NAME.getColumnName(), clipping.getPublisherName());
        values.put(ClippingTable.RETAILER_LOGO_URL.getColumnName(), clipping.getRetailerLogoUrl());
        values.put(ClippingTable.TOP_LEFT_X_POSITION.getColumnName(), clipping.getTopLeftXPosition());
        values.put(ClippingTable.TOP_LEFT_Y_POSITION.getColumnName(), clipping.getTopLeftYPosition());
        values.put(ClippingTable.BOTTOM_RIGHT_X_POSITION.getColumnName(), clipping.getBottomRightXPosition());
        values.put(ClippingTable.BOTTOM_RIGHT_Y_POSITION.getColumnName(), clipping.getBottomRightYPosition());
        return values;
    }

    private Clipping toClipping(ContentValues contentValues) {
        Clipping fetchedClipping = new Clipping();
        for(ClippingTable tableItem : ClippingTable.values()) {
            assignContentValuesColumnToClipping(contentValues, fetchedClipping, tableItem);
        }
        return fetchedClipping;
    }

    private void assignContentValuesColumnToClipping(ContentValues values, Clipping clippingObject, ClippingTable tableClipping) {
        String columnName = tableClipping.getColumnName();
        if (values.containsKey(columnName)) {
            switch (tableClipping) {
                case ID:
                    clippingObject.setId(values.getAsInteger(columnName));
                    break;
                case PAGE_NR:
                    clippingObject.setOneBasedPageNr(values.getAsInteger(columnName));
                    break;
                case SHOPPING_LIST_ITEM_ID:
                    clippingObject.setShoppingListItemId(values.getAsInteger(columnName));
                    break;
                case PUBLISHER_NAME:
                    clippingObject.setPublisherName(values.getAsString(columnName));
                    break;
                case RETAILER_LOGO_URL:
                    clippingObject.setRetailerLogoUrl(values.getAsString(columnName));
                    break;
                case BROCHURE_EXPIRE_DATE:
                    // The string is parsed with a fixed pattern and the English locale, using a
                    // new formatter for each value so that no instance is shared. A string that
                    // does not fit leaves the expiry date unset and only prints the stack trace.
                    String dateString = values.getAsString(columnName);
                    if (dateString != null) {
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        try {
                            clippingObject.setBrochureExpireDate(dateFormat.parse(dateString));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TOP_LEFT_X_POSITION:
                    clippingObject.setTopLeftXPosition(values.getAsFloat(columnName));
                    break;
                case TOP_LEFT_Y_POSITION:
                    clippingObject.setTopLeftYPosition(values.getAsFloat(columnName));
                    break;
                case BOTTOM_RIGHT_X_POSITION:
                    clippingObject.setBottomRightXPosition(values.getAsFloat(columnName));
                    break;
                case BOTTOM_RIGHT_Y_POSITION:
                    clippingObject.setBottomRightYPosition(values.getAsFloat(columnName));
                    break;
                case BROCHURE_ID:
                    clippingObject.setBrochureId(values.getAsLong(columnName));
                    break;
                default:
                    throw new IllegalArgumentException("unable to parse from content values. action not defined for item " + columnName);
            }
        }
    }

    private ContentValues toContentValues(ShoppingListGroup item) {
        ContentValues values = new ContentValues(15);
        // Here only -1 counts as no id, whereas the item and clipping conversions require a
        // positive one. A group with id 0 is written with that id, and updates are scoped to it.
        if (item.getId() != -1) {
            values.put(ShoppingListGroupTable.ID.getColumnName(), item.getId());
        }
        values.put(ShoppingListGroupTable.LIST_POSITION.getColumnName(), item.getPosition());
        values.put(ShoppingListGroupTable.TITLE.getColumnName(), item.getTitle());
        return values;
    }

    private ShoppingListGroup toShoppingListGroup(ContentValues values) {
        ShoppingListGroup group = new ShoppingListGroup();
        // Each field is set only when its key is present. Absent keys keep the model's defaults.
        if (values.containsKey(ShoppingListGroupTable.ID.getColumnName())) {
            group.setId(values.getAsInteger(ShoppingListGroupTable.ID.getColumnName()));
        }
        if (values.containsKey(ShoppingListGroupTable.LIST_POSITION.getColumnName())) {
            group.setPosition(values.getAsInteger(ShoppingListGroupTable.LIST_POSITION.getColumnName()));
        }
        if (values.containsKey(ShoppingListGroupTable.TITLE.getColumnName())) {
            group.setTitle(values.getAsString(ShoppingListGroupTable.TITLE.getColumnName()));
        }
        return group;
    }

    /*package*/ List<ContentValues> parseGroupCursor(Cursor cursor) {
        // moveToNext starts from the cursor's current position, so a fresh cursor, which sits
        // before its first row, is walked completely. The cursor ends after its last row and is
        // not closed here; the caller closes it. A null cursor gives an empty list.
        List<ContentValues> contentValuesList;
        if (cursor == null) {
            contentValuesList = new ArrayList<>(0);
        } else {
            contentValuesList = new ArrayList<>(cursor.getCount());
            final int columnCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                final ContentValues contentValues = new ContentValues(columnCount);
                for (ShoppingListGroupTable item : ShoppingListGroupTable.values()) {
                    assignGroupColumnToContetValues(item, cursor, contentValues);
                }

                contentValuesList.add(contentValues);
            }
        }
        return contentValuesList;
    }

    /*package*/ List<ContentValues> parseItemCursor(Cursor cursor) {
        // Same walk, reading item columns. Cursor columns the enum does not name are ignored, and
        // enum columns missing from the cursor are left out.
        List<ContentValues> contentValuesList;
        if (cursor == null) {
            contentValuesList = new ArrayList<>(0);
        } else {
            contentValuesList = new ArrayList<>(cursor.getCount());
            final int columnCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                final ContentValues contentValues = new ContentValues(columnCount);
                for (ShoppingListItemTable item : ShoppingListItemTable.values()) {
                    assignItemColumnToContentValues(item, cursor, contentValues);
                }

                contentValuesList.add(contentValues);
            }
        }
        return contentValuesList;
    }

    /*package*/ List<ContentValues> parseClippingCursor(Cursor cursor) {
        // Same walk for clippings. getClipping parses every row but keeps only the first.
        List<ContentValues> contentValuesList;
        if (cursor == null) {
            contentValuesList = new ArrayList<>(0);
        } else {
            contentValuesList = new ArrayList<>(cursor.getCount());
            final int columnCount = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                final ContentValues contentValues = new ContentValues(columnCount);
                for (ClippingTable item : ClippingTable.values()) {
                    assignClippingColumnToContentValues(item, cursor, contentValues);
                }

                contentValuesList.add(contentValues);
            }
        }
        return contentValuesList;
    }
}
