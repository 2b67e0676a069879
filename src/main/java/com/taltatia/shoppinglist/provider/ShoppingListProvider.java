package com.taltatia.shoppinglist.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltatia.shoppinglist.database.ShoppingListDatabaseHelper;
import com.taltatia.shoppinglist.database.ShoppingListMigrator;

/**
 * The new version of the content provider which is responsible for the shopping list.
 */
public class ShoppingListProvider extends ContentProvider {

    /**
     * URI path-matcher for matching URI with {@link com.taltatia.shoppinglist.provider.ShoppingListProvider.PATH_DETAIL_ITEM},
     * {@link com.taltatia.shoppinglist.provider.ShoppingListProvider.PATH_GROUP_ITEM}
     * and {@link com.taltatia.shoppinglist.provider.ShoppingListProvider.PATH_CLIPPING}
     */
    private static final UriMatcher sUriMatcher;

    /**
     * Database helper
     */
    private ShoppingListDatabaseHelper mShoppingListDatabaseHelper;

    /**
     * AUTHORITY cached string
     */
    private String mContentAuthority;

    /**
     * Matcher id for to address {@link com.taltatia.shoppinglist.provider.ShoppingListContract.TABLE_SHOPPING_LIST_ITEM}
     */
    private static final int PATH_DETAIL_ITEM = 1;

    /**
     * Matcher id for to address {@link com.taltatia.shoppinglist.provider.ShoppingListContract.TABLE_SHOPPING_LIST_GROUP}
     */
    private static final int PATH_GROUP_ITEM = 2;

    /**
     * Matcher id for to address {@link com.taltatia.shoppinglist.provider.ShoppingListContract.TABLE_SHOPPING_LIST_CLIPPING}
     */
    private static final int PATH_CLIPPING = 3;

    static {
        // The matcher is static and shared by all instances, while URIs are only added to it in
        // onCreate.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public boolean onCreate() {
        // The migrator is handed to the helper so it can move data from the old table when the
        // database is opened or upgraded.
        mShoppingListDatabaseHelper = new ShoppingListDatabaseHelper(getContext(), new ShoppingListMigrator(getContext()));
        // Must run before any query, insert or type lookup, since until then no URI matches and
        // every call throws.
        addMatcherUrls();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // The table comes only from the URI match; group-by and having are never passed through.
        final SQLiteDatabase db = mShoppingListDatabaseHelper.getReadableDatabase();
        return db.query(resolveTableNameForUri(uri), projection, selection, selectionArgs, null,
                null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // getType throws for unknown URIs instead of returning null.
        return resolveMimeTypeForUri(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = mShoppingListDatabaseHelper.getWritableDatabase();
        final long resultId = db.insert(resolveTableNameForUri(uri), null, values);
        // The row id is appended to the request URI; a failed insert returns -1 and yields a URI
        // ending in "/-1".
        return uri.buildUpon().appendPath(String.valueOf(resultId)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mShoppingListDatabaseHelper.getWritableDatabase();
        // A null selection deletes every row of the matched table.
        return db.delete(resolveTableNameForUri(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mShoppingListDatabaseHelper.getWritableDatabase();
        // A null selection updates every row of the matched table.
        return db.update(resolveTableNameForUri(uri), values, selection, selectionArgs);
    }

    /**
     * Resolves the table name for the {@link Uri} from
     * {@link com.taltatia.shoppinglist.provider.ShoppingListProvider.query}
     *
     * @param uri uri of the request
     *
     * @return table name
     */
    private String resolveTableNameForUri(Uri uri) {
        String table;
        // Only the bare table paths are registered, so a URI with an appended id, like the one
        // insert returns, does not match and throws.
        switch (sUriMatcher.match(uri)) {
            case PATH_DETAIL_ITEM:
                table = ShoppingListContract.TABLE_SHOPPING_LIST_ITEM;
                break;
            case PATH_GROUP_ITEM:
                table = ShoppingListContract.TABLE_SHOPPING_LIST_GROUP;
                break;
            case PATH_CLIPPING:
                table = ShoppingListContract.TABLE_SHOPPING_LIST_CLIPPING;
                break;
            default:
                throw new IllegalArgumentException("No matcher defined for uri: " + uri.toString());
        }
        return table;
    }

    /**
     * Returns the MIME type for the {@link Uri} from
     * {@link com.taltatia.shoppinglist.provider.ShoppingListProvider.query}
     *
     * @param uri uri from query
     *
     * @return resolved MIME type as String or throw an exception
     */
    private String resolveMimeTypeForUri(Uri uri) {
        String mime;
        switch (sUriMatcher.match(uri)) {
            case PATH_DETAIL_ITEM:
                // For an authority "a.b" this gives "vnd.android.cursor.dir/a.b.shoppingListItem";
                // every match is a directory type.
                mime = "vnd.android.cursor.dir/"
                        + mContentAuthority
                        + "."
                        + ShoppingListContract.TABLE_SHOPPING_LIST_ITEM;
                break;
            case PATH_GROUP_ITEM:
                mime = "vnd.android.cursor.dir/"
                        + mContentAuthority
                        + "."
                        + ShoppingListContract.TABLE_SHOPPING_LIST_GROUP;
                break;
            case PATH_CLIPPING:
                mime = "vnd.android.cursor.dir/"
                        + mContentAuthority
                        + "."
                        + ShoppingListContract.TABLE_SHOPPING_LIST_CLIPPING;
                break;
            default:
                throw new IllegalArgumentException("No type defined for uri: " + uri.toString());
        }
        return mime;
    }

    /**
     * Adds all matcher {@link Uri}'s fo this provider to the internal {@link UriMatcher}
     */
    private void addMatcherUrls() {
        // The authority is cached for building MIME types, which therefore need onCreate to have
        // run first.
        mContentAuthority = ShoppingListContract.getContentAuthority(getContext());
        // Adding to the static matcher on each onCreate repeats registrations when more than one
        // provider instance is created in a process.
        sUriMatcher.addURI(mContentAuthority, ShoppingListContract.TABLE_SHOPPING_LIST_ITEM,
                PATH_DETAIL_ITEM);
        sUriMatcher.addURI(mContentAuthority, ShoppingListContract.TABLE_SHOPPING_LIST_GROUP,
                PATH_GROUP_ITEM);
        sUriMatcher.addURI(mContentAuthority, ShoppingListContract.TABLE_SHOPPING_LIST_CLIPPING,
                PATH_CLIPPING);
    }

}
