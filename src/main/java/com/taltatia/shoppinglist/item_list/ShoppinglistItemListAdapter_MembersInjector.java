/*
 * Fills the adapter's picasso field from a Provider and calls the provider's get on each
 * injection. Whether that returns the same Picasso each time depends on the provider's scope.
 * injectMembers rejects a null target with a NullPointerException. The static injectPicasso sets
 * the field directly and does not check for null.
 */
package com.taltatia.shoppinglist.item_list;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppinglistItemListAdapter_MembersInjector
        implements MembersInjector<ShoppinglistItemListAdapter> {
    private final Provider<Picasso> picassoProvider;

    public ShoppinglistItemListAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
        // This check runs only when JVM assertions are enabled.
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    public static MembersInjector<ShoppinglistItemListAdapter> create(
            Provider<Picasso> picassoProvider) {
        return new ShoppinglistItemListAdapter_MembersInjector(picassoProvider);
    }

    @Override
    public final void injectMembers(ShoppinglistItemListAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.picasso = picassoProvider.get();
    }

    public static void injectPicasso(ShoppinglistItemListAdapter instance, Provider<Picasso> picassoProvider) {
        instance.picasso = picassoProvider.get();
    }
}
