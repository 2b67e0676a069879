/*
 * Loads the shopping list items from the ShoppingListManager singleton on a background thread and
 * keeps the last list in mShoppingItems. deliverResult records every result but forwards it only
 * while the loader is started. onStartLoading redelivers the cached list, then reloads when the
 * content-changed flag is set or nothing is cached yet. onReset stops the loader and drops the
 * cache, so the next start loads again.
 */
package de.zenrorix.android.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.AsyncTaskLoader;

import de.zenrorix.android.manager.ShoppingListManager;
import de.zenrorix.android.models.ShoppingListItem;

import java.util.List;

public class ShoppingListLoader extends AsyncTaskLoader<List<ShoppingListItem>> {

    List<ShoppingListItem> mShoppingItems;

    final PackageManager mPm;

    public ShoppingListLoader(Context context) {
        super(context);
        mPm = getContext().getPackageManager();
    }

    @Override
    public List<ShoppingListItem> loadInBackground() {
        return ShoppingListManager.getInstance(getContext()).getShoppingList();
    }

    /**
     * The cache is updated even while stopped, so the list is kept and delivered on the next
     * start.
     */
    @Override
    public void deliverResult(List<ShoppingListItem> shoppingListItems) {
        List<ShoppingListItem> oldData = this.mShoppingItems;
        this.mShoppingItems = shoppingListItems;

        if (isStarted()) {
            super.deliverResult(shoppingListItems);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mShoppingItems != null) {
            deliverResult(mShoppingItems);
        }

        // takeContentChanged also clears the flag, so one change triggers one reload.
        if (takeContentChanged() || mShoppingItems == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void onCanceled(List<ShoppingListItem> shoppingListItems) {
        super.onCanceled(shoppingListItems);
    }

    @Override
    protected void onReset() {
        // Stopping first cancels a pending load, whose result then goes to onCanceled rather than
        // refilling the cleared cache.
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the resources associated with 'mShoppingItems'.
        if (mShoppingItems != null) {
            mShoppingItems = null;
        }
    }
}
