/*
 * Defines the names, column layouts and content URIs of the shopping-list tables, and builds the
 * SQL that creates them. Each table's columns live in an enum whose constants pair a column name
 * with its SQL type. The create-query builders walk an enum's values() in declaration order to
 * emit the column list, so the order of the constants is the column order. The URI helpers read
 * the authority from a string resource and append a table name as the single path segment.
 */
package com.taltatia.shoppinglist.provider;

import android.content.Context;
import android.net.Uri;

import com.velmenix.android.R;

/**
 * This contract includes all tables and their columns of the shopping list database.
 */
@SuppressWarnings("JavadocReference")
public class ShoppingListContract {

    /**
     * Used by getCreateTableSoppingListItemOldQuery together with the ShoppingListItemOld columns.
     */
    public static final String TABLE_SHOPPING_LIST_ITEM_OLD = "shoppingListTable";

    /**
     * These three names serve both as the URI path segments appended by the helpers below and as
     * the SQL table names in the create queries, so renaming one changes both.
     */
    public static final String TABLE_SHOPPING_LIST_ITEM = "shoppingListItem";

    public static final String TABLE_SHOPPING_LIST_GROUP = "shoppingListGroup";

    public static final String TABLE_SHOPPING_LIST_CLIPPING = "shoppingListClipping";

    /**
     * Returns the content authority specified for this app.
     *
     * @param context any context
     * @return content authority
     */
    public static String getContentAuthority(Context context) {
        // The authority comes from a string resource rather than a constant, so it is only known
        // at run time and every URI below must be built from a Context.
        return context.getString(R.string.provider_shoppinglist);
    }

    /**
     * @param context any context
     * @return base {@link Uri}
     */
    public static Uri getBaseContentUri(Context context) {
        return Uri.parse("content://" + getContentAuthority(context));
    }

    /**
     * @param context any context
     * @return {@link Uri} table {@link com.taltatia.shoppinglist.provider.ShoppingListContract.TABLE_SHOPPING_LIST_ITEM}
     */
    public static Uri getShoppingListDetailUri(Context context) {
        return ShoppingListContract.getBaseContentUri(context).buildUpon().appendPath
                (TABLE_SHOPPING_LIST_ITEM).build();
    }

    /**
     * @param context any context
     * @return {@link Uri} table {@link com.taltatia.shoppinglist.provider.ShoppingListContract.TABLE_SHOPPING_LIST_GROUP}
     */
    public static Uri getShoppingListGroupUri(Context context) {
        return ShoppingListContract.getBaseContentUri(context).buildUpon().appendPath
                (TABLE_SHOPPING_LIST_GROUP).build();
    }

    /**
     * @param context any context
     * @return {@link Uri} of table {@link com.taltatia.shoppinglist.provider.ShoppingListContract.TABLE_SHOPPING_LIST_CLIPPING}
     */
    public static Uri getShoppingListClippingUri(Context context) {
        return ShoppingListContract.getBaseContentUri(context).buildUpon().appendPath
                (TABLE_SHOPPING_LIST_CLIPPING).build();
    }

    /**
     * @return Query for CREATE new table "shoppingListItem"
     */
    public static String getCreateTableShoppingListItemQuery() {
        StringBuilder queryBuilder = new StringBuilder();
        // IF NOT EXISTS makes this a no-op on a database that already has the table, so constants
        // added to ShoppingListItemTable later never add columns to an existing table.
        queryBuilder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_SHOPPING_LIST_ITEM).append(" (");
        for (ShoppingListItemTable column : ShoppingListItemTable.values()) {
            // Every column, including the last, is followed by a comma. The FOREIGN KEY clause
            // below comes after that final comma, so unlike the group query no trailing comma has
            // to be removed.
            queryBuilder.append(column.getColumnName())
                    .append(" ")
                    .append(column.getType())
                    .append(",");
        }
        queryBuilder.append("FOREIGN KEY(")
                .append(ShoppingListItemTable.GROUP_ID.getColumnName())
                .append(") REFERENCES ")
                .append(TABLE_SHOPPING_LIST_GROUP)
                .append(" (")
                .append(ShoppingListGroupTable.ID.getColumnName())
                .append(")");
        // Result: CREATE TABLE IF NOT EXISTS shoppingListItem (_id INTEGER PRIMARY KEY,title
        // VARCHAR(255),...,lastStateChangedTimestamp INTEGER,FOREIGN KEY(groupId) REFERENCES
        // shoppingListGroup (_id));
        queryBuilder.append(");");
        return queryBuilder.toString();
    }

    /**
     * @return Query for CREATE new table "shoppingListClipping"
     */
    public static String getCreateTableShoppingListClippingQuery() {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_SHOPPING_LIST_CLIPPING).append(" (");
        for (ClippingTable column : ClippingTable.values()) {
            queryBuilder.append(column.getColumnName())
                    .append(" ")
                    .append(column.getType())
                    .append(",");
        }
        // Ties each clipping's shoppingListItemId to an item's _id, in the same way the item table
        // links to its group.
        queryBuilder.append("FOREIGN KEY(")
                .append(ClippingTable.SHOPPING_LIST_ITEM_ID.getColumnName())
                .append(") REFERENCES ")
                .append(TABLE_SHOPPING_LIST_ITEM)
                .append(" (")
                .append(ShoppingListItemTable.ID.getColumnName())
                .append(")");
        queryBuilder.append(");");
        return queryBuilder.toString();
    }

    /**
     * @return Query for CREATE new table "shoppingListGroup"
     */
    public static String getCreateTableShoppingListGroupQuery() {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_SHOPPING_LIST_GROUP).append(" (");
        for (ShoppingListGroupTable column : ShoppingListGroupTable.values()) {
            queryBuilder.append(column.getColumnName())
                    .append(" ")
                    .append(column.getType())
                    .append(",");
        }
        // The comma appended after the final column is the last character at this point, so
        // lastIndexOf finds it and it is removed. For example, "listPosition INTEGER," becomes
        // "listPosition INTEGER" before ");" is added. With an enum of no constants there would be
        // no comma, lastIndexOf would return -1 and deleteCharAt would throw.
        queryBuilder.deleteCharAt(queryBuilder.lastIndexOf(","));
        queryBuilder.append(");");
        return queryBuilder.toString();
    }

    /**
     * Query for CREATE a shoppingListTable(table "shoppingListTable") for the old database
     * content provider. This can be used to migrate the database content to the new database/
     * content provider.
     * <p/>
     * <strong>Be careful to use this method because this table is not support in the new
     * database/content provider anymore</strong>
     *
     * @return Query for CREATE shoppingListTable (@link TABLE_SHOPPING_LIST_ITEM_OLD#"shoppingListTable")
     */
    @Deprecated
    public static String getCreateTableSoppingListItemOldQuery() {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_SHOPPING_LIST_ITEM_OLD).append(" (");
        for (ShoppingListItemOld column : ShoppingListItemOld.values()) {
            queryBuilder.append(column.getColumnName())
                    .append(" ")
                    .append(column.getType())
                    .append(",");
        }
        // Same trailing-comma removal as the group query, because the old table has no foreign key
        // clause to follow the last comma.
        queryBuilder.deleteCharAt(queryBuilder.lastIndexOf(","));
        queryBuilder.append(");");
        return queryBuilder.toString();
    }

    /**
     * Old table including all columns for the shopping list database.
     */
    public enum ShoppingListItemOld {

        ID("_id", "INTEGER PRIMARY KEY"),
        TITLE("title", "VARCHAR(255)"),
        LIST_POSITION("listPosition", "INTEGER"),
        PUBLISHER_NAME("publisherName", "VARCHAR(255)"),
        RETAILER_LOGO_URL("retailerLogoUrl", "VARCHAR(255)"),
        BROCHURE_ID("brochureId", "INTEGER"),
        TOP_LEFT_X_POSITION("top_x", "NUMERIC"),
        TOP_LEFT_Y_POSITION("top_y", "NUMERIC"),
        BOTTOM_RIGHT_X_POSITION("bottom_x", "NUMERIC"),
        BOTTOM_RIGHT_Y_POSITION("bottom_y", "NUMERIC"),
        PAGE_NR("pageNr", "INTEGER"),
        BROCHURE_EXPIRE_DATE("brochureExpireDate", "DATE"),
        NOTIFICATION_DATE("notificationDate", "DATE"),
        PAGE_PREVIEW_IMAGE_URL("pagePreviewImageUrl", "VARCHAR(255)");

        /**
         * Column name and SQL type text are copied verbatim into the create query, so any type
         * string here must be valid SQL.
         */
        private final String mColumnName;
        private final String mType;

        ShoppingListItemOld(String columnName, String type) {
            mColumnName = columnName;
            mType = type;
        }

        public final String getColumnName() {
            return mColumnName;
        }

        public final String getType() {
            return mType;
        }
    }

    /**
     * Table including all columns for the shopping list group database.
     */
    public enum ShoppingListGroupTable {

        /**
         * This _id is the integer primary key that the item table's groupId refers to.
         */
        ID("_id", "INTEGER PRIMARY KEY"),
        TITLE("title", "VARCHAR(255)"),
        LIST_POSITION("listPosition", "INTEGER");

        private final String mColumnName;
        private final String mType;

        ShoppingListGroupTable(String columnName, String type) {
            mColumnName = columnName;
            mType = type;
        }

        public final String getColumnName() {
            return mColumnName;
        }

        public final String getType() {
            return mType;
        }
    }

    /**
     * Table including all columns for the shopping list.
     */
    public enum ShoppingListItemTable {

        /**
         * _id is the column name Android's CursorAdapter requires, and it is also the target of
         * the clipping table's shoppingListItemId foreign key.
         */
        ID("_id", "INTEGER PRIMARY KEY"),
        TITLE("title", "VARCHAR(255)"),
        LIST_POSITION("listPosition", "INTEGER"),
        QUANTITY("quantity", "VARCHAR(255)"),
        /**
         * Holds the _id of a row in shoppingListGroup, and the item create query declares it as a
         * foreign key.
         */
        GROUP_ID("groupId", "INTEGER"),
        IS_CHECKED("isChecked", "INTEGER"),
        LAST_STATE_CHANGED_TIMESTAMP("lastStateChangedTimestamp", "INTEGER");

        private final String mColumnName;
        private final String mType;

        ShoppingListItemTable(String columnName, String type) {
            mColumnName = columnName;
            mType = type;
        }

        public final String getColumnName() {
            return mColumnName;
        }

        public final String getType() {
            return mType;
        }
    }

    /**
     * Table including all columns for the clipping.
     */
    public enum ClippingTable {

        /**
         * Shares the brochure id, corner position, page, expiry, publisher and logo columns with
         * ShoppingListItemOld, under the same names and types.
         */
        ID("_id", "INTEGER PRIMARY KEY"),
        BROCHURE_ID("brochureId", "INTEGER"),
        TOP_LEFT_X_POSITION("top_x", "NUMERIC"),
        TOP_LEFT_Y_POSITION("top_y", "NUMERIC"),
        BOTTOM_RIGHT_X_POSITION("bottom_x", "NUMERIC"),
        BOTTOM_RIGHT_Y_POSITION("bottom_y", "NUMERIC"),
        PAGE_NR("pageNr", "INTEGER"),
        BROCHURE_EXPIRE_DATE("brochureExpireDate", "DATE"),
        PUBLISHER_NAME("publisherName", "VARCHAR(255)"),
        RETAILER_LOGO_URL("retailerLogoUrl", "VARCHAR(255)"),
        /**
         * Holds the _id of the item this clipping belongs to, and the clipping create query
         * declares the foreign key on it.
         */
        SHOPPING_LIST_ITEM_ID("shoppingListItemId", "INTEGER");

        private final String mColumnName;
        private final String mType;

        ClippingTable(String columnName, String type) {
            mColumnName = columnName;
            mType = type;
        }

        public final String getColumnName() {
            return mColumnName;
        }

        public final String getType() {
            return mType;
        }
    }
}
