/*
 * Drives the card detail screen by deciding what the view shows for a card. The card comes either
 * straight from a passed-in view model or from a load through the interactor, and the presenter
 * keeps the current card for the edit actions. Both onViewCreated variants store the view, and the
 * later actions (edit, close edit, loading) check that it is set before acting. Each load is an Rx
 * subscription added to one CompositeSubscription, which onStop clears along with the interactor
 * cache. The record id load subscribes on the io scheduler and delivers on the ui scheduler, and
 * every result it delivers replaces the stored card model.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MyCardPresenter implements MyCardContract.Presenter {


    private final MyCardContract.Interactor interactor;
    private final SchedulersProvider schedulersProvider;

    private MyCardContract.View view;
    private CompositeSubscription compositeSubscription;

    /**
     * The card currently known to the screen. It is set from onViewCreated or replaced by each
     * successful load, and while it is null the edit callbacks do nothing.
     */
    private MyCardViewModel myCardViewModel;


    @Inject
    MyCardPresenter(MyCardContract.Interactor interactor,
                    SchedulersProvider schedulersProvider) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        compositeSubscription = new CompositeSubscription();

    }

    @Override
    public void onViewCreated(@NonNull MyCardContract.View view, @Nullable MyCardViewModel myCardViewModel, @Nullable String recordId, boolean restoredFromBackground, boolean isFirstScreenBarcode) {
        this.view = view;
        // Stored even when restoring from background, so the edit actions still have a card.
        this.myCardViewModel = myCardViewModel;
        // When restoredFromBackground is true, nothing is shown or loaded. Otherwise a custom card
        // goes straight to detail. A non-custom card with isFirstScreenBarcode is fetched again by
        // its record id, without showProgress here, though getMyCard still hides progress
        // afterwards. Any other card opens the offers screen.
        if (!restoredFromBackground) {
            // Create screen from scratch (no instance state)
            if (myCardViewModel != null) {
                // Card passed in directly
                if (myCardViewModel.isCustomCard())
                    view.showMyCardDetail(myCardViewModel);
                else if (isFirstScreenBarcode)
                    getMyCard(myCardViewModel.recordId());
                else
                    view.openOffersScreen(myCardViewModel);
            } else if (recordId != null && !recordId.isEmpty()) {
                // Load the card by its record id
                view.showProgress();
                // This path is taken when no model was passed and the record id is non-empty.
                // Progress is shown first, and getMyCard hides it on success or failure. A null or
                // empty id with no model leaves the screen untouched.
                getMyCard(recordId);
            }
        }
    }

    /**
     * This variant is used when only a card number and a program id are known. It makes the same
     * detail-or-offers choice as the model variant, but only after the load, and a custom card
     * always goes to detail.
     */
    @Override
    public void onViewCreated(@NonNull MyCardContract.View view, @Nullable String cardNumber, @NonNull String loyaltyProgramId, boolean restoredFromBackground, boolean isFirstScreenBarcode) {
        this.view = view;
        if (!restoredFromBackground) {
            // Screen from scratch
            view.showProgress();
            Subscription getMyCardSubscription = interactor.getMyCardAfterSync(cardNumber, loyaltyProgramId)
                    .subscribe(
                            myCardViewModel -> {
                                view.hideProgress();
                                // A null result only hides progress and logs an error. No screen
                                // is opened and the stored model stays as it was.
                                if (myCardViewModel != null) {
                                    this.myCardViewModel = myCardViewModel;
                                    if (isFirstScreenBarcode || myCardViewModel.isCustomCard())
                                        view.showMyCardDetail(this.myCardViewModel);
                                    else
                                        view.openOffersScreen(this.myCardViewModel);
                                } else {
                                    Hipster.e(new RuntimeException("Can not find card"));
                                }
                            },
                            throwable -> {
                                view.hideProgress();
                                Hipster.e(throwable).send();
                            });
            // Added so that onStop cancels it if the load is still running.
            compositeSubscription.add(getMyCardSubscription);
        }
    }


    @Override
    public void onEditCardClicked() {
        // Both branches switch to the close icon first. A custom card opens its own edit screen,
        // and any other card opens the standard one.
        if (view != null && myCardViewModel != null) {
            if (myCardViewModel.isCustomCard()) {
                view.showCloseEditIcon();
                view.openEditCustomCardScreen(myCardViewModel);
            }
            else {
                view.showCloseEditIcon();
                view.openEditCardScreen(myCardViewModel);
            }
        }
    }

    @Override
    public void onCloseEditCardClicked() {
        if (view != null && myCardViewModel != null) {
            view.showEditIcon();
            // Reloads the card by its record id, and getMyCard then shows the detail screen again
            // with the fresh model.
            getMyCard(myCardViewModel.recordId());
        }
    }

    @Override
    public void onStop() {
        // Clearing unsubscribes the current loads but keeps the CompositeSubscription usable, so
        // loads started after onStop still run.
        interactor.clearCache();
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Does nothing without a view. On success it hides progress even if the caller never showed
     * it, replaces the stored model and always shows the detail screen, whatever the card type. On
     * failure it only logs and hides progress.
     */
    private void getMyCard(String recordId) {
        if (view != null) {
            Subscription getMyCardSubscription = interactor.getMyCard(recordId)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .subscribe(myCardViewModel -> {
                                view.hideProgress();
                                this.myCardViewModel = myCardViewModel;
                                view.showMyCardDetail(this.myCardViewModel);
                            },
                            throwable -> {
                                Hipster.e(throwable, "Can not fetch my card").send();
                                view.hideProgress();
                            });
            compositeSubscription.add(getMyCardSubscription);
        }
    }
}
