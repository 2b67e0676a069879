/*
 * Fills the fragment's presenter and picasso fields from two providers. injectMembers sets both
 * after rejecting a null fragment, while the static inject methods each set one field for callers
 * that hold their own provider.
 */
package com.taltatia.zenrorix.search.offers;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This is a Dagger2 generated class
 */
public final class OfferSearchFragment_MembersInjector
        implements MembersInjector<OfferSearchFragment> {
    private final Provider<OfferSearchContract.Presenter> presenterProvider;
    private final Provider<Picasso> picassoProvider;

    public OfferSearchFragment_MembersInjector(
            final Provider<OfferSearchContract.Presenter> presenterProvider,
            final Provider<Picasso> picassoProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    public static MembersInjector<OfferSearchFragment> create(
            final Provider<OfferSearchContract.Presenter> presenterProvider,
            final Provider<Picasso> picassoProvider) {
        return new OfferSearchFragment_MembersInjector(presenterProvider, picassoProvider);
    }

    @Override
    public final void injectMembers(final OfferSearchFragment instance) {
        // A null target fails here, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the providers again, so the values depend on their scopes. The
        // fields are assigned directly, so they must stay non-private in the fragment.
        instance.presenter = presenterProvider.get();
        instance.picasso = picassoProvider.get();
    }

    public static void injectPresenter(
            final OfferSearchFragment instance,
            final Provider<OfferSearchContract.Presenter> presenterProvider) {
        // Unlike injectMembers, this static form does no null check on instance.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPicasso(
            final OfferSearchFragment instance, final Provider<Picasso> picassoProvider) {
        instance.picasso = picassoProvider.get();
    }
}
