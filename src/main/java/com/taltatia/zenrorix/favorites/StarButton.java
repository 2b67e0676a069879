/*
 * A toggle button that shows whether an item is a favourite. A sync call records the item's
 * type/value identifier and lazily builds a FavoriteInteractor injected from the app component. It
 * then subscribes to an isInFavorite lookup, keeping at most one subscription live, and detaching
 * from the window cancels it.
 */
package com.taltatia.zenrorix.favorites;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import javax.inject.Inject;

import rx.Single;
import rx.Subscription;

public class StarButton extends CompoundButton {
    private Subscription subscription;
    private FavoriteInteractor favoriteInteractor;
    private FavoriteIdentifier currentFavoriteIdentifier;

    public StarButton(Context context) {
        super(context, null, 0);
    }

    public StarButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Checks retailer, then mall, then manufacturer; manufacturers and everything else fall back
     * to a SEARCH identifier built from the retailer name.
     */
    @Deprecated
    public void syncFavorite(BrochureSimpleCardView.BrochureBinder brochureBinder) {
        if (brochureBinder.isRetailer()) {
            syncFavorite(new FavoriteIdentifier("RETAILER", String.valueOf(brochureBinder.getRetailerIdInt())));
        } else if (brochureBinder.isMall()) {
            syncFavorite(new FavoriteIdentifier("MALL", String.valueOf(brochureBinder.getMallIdInt())));
        } else if (brochureBinder.isManufacturer()) {
            syncFavorite(new FavoriteIdentifier("SEARCH", String.valueOf(brochureBinder.getRetailerName())));
        } else {
            syncFavorite(new FavoriteIdentifier("SEARCH", brochureBinder.getRetailerName()));
        }
    }

    public void syncFavorite(String type, String value) {
        syncFavorite(new FavoriteIdentifier(type, value));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops a pending lookup from calling setChecked on a view that is no
        // longer attached.
        if (subscription != null){
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDetachedFromWindow();
    }

    private void syncFavorite(FavoriteIdentifier data) {
        // This is set before subscribing so the callback can tell whether a later sync has
        // replaced this identifier.
        currentFavoriteIdentifier = data;
        if (favoriteInteractor == null){
            favoriteInteractor = new FavoriteInteractor(getContext());
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Errors from the lookup are dropped, which leaves the checked state as it was.
        subscription = favoriteInteractor.getFavoriteObservable(data)
                .subscribe(
                        isFavorite -> {
                            // make sure we still want to do this...
                            if (currentFavoriteIdentifier.equals(data) && isChecked() != isFavorite){
                                // This runs only when the identifier is still current and the
                                // state actually changes. The identifier is compared by reference,
                                // because FavoriteIdentifier keeps Object.equals.
                                Hipster.d("%s-%s = %b", data.type, data.value, isFavorite);
                                setChecked(isFavorite);
                            }
                        },
                        throwable -> {});
    }

    /**
     * Holds the favourite type and value that are handed to FavoriteManager.isInFavorite.
     */
    static class FavoriteIdentifier implements Favorable {
        String type;
        String value;

        FavoriteIdentifier(String type, String value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public String getFavoriteType() {
            return type;
        }

        @Override
        public String getFavoriteValue() {
            return value;
        }
    }

    /**
     * Both fields are filled by the component's inject call in the constructor, before
     * getFavoriteObservable can be used.
     */
    public static class FavoriteInteractor {
        @Inject FavoriteManager favoriteManager;
        @Inject SchedulersProvider schedulersProvider;

        FavoriteInteractor(Context context) {
            AppDependencyInjection.getComponent(context).inject(this);
        }

        Single<Boolean> getFavoriteObservable(FavoriteIdentifier data) {
            // fromCallable defers isInFavorite until subscription. The lookup runs on the io
            // scheduler, and the result is delivered on the ui scheduler, where setChecked is
            // called.
            return Single.fromCallable(() -> favoriteManager.isInFavorite(data))
                    .subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui());
        }
    }
}
