/*
 * Drives the loyalty-card list screen. On each resume it loads the locally stored cards on the io
 * scheduler, maps them to view models on the ui scheduler and shows them. The same emission also
 * starts a server sync, whose result replaces the list. Refresh and successful deletes run only
 * the sync. All pipelines share one mSubscription, which each new load unsubscribes first, and
 * onViewCreated must set the view before onResume or refresh is called.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognito.exceptions.NetworkException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.crashalytics.SyncException;
import com.taltatia.zenrorix.loyaltycards.MyCardMapper;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyProgramEntity;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LocalLoyaltyCardsListLoaded;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardDeleted;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.MyLoyaltyCardFromListTapped;
import com.google.common.collect.Lists;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class MyCardsPresenter implements MyCardsContract.Presenter {

    private final MyCardsContract.Interactor mInteractor;
    /**
     * Set by onViewCreated; every callback below dereferences it without a null check.
     */
    private MyCardsContract.View mView;
    private final String mBroshureCountString;
    private final SchedulersProvider mSchedulersProvider;
    /**
     * Holds whichever pipeline is current: the local load, then the sync that replaces it, or a
     * refresh started by the user or by a delete.
     */
    private Subscription mSubscription;
    TrackingEventNotifier mTrackingEventNotifier;

    @Inject
    MyCardsPresenter(Context context,
                     MyCardsContract.Interactor interactor,
                     SchedulersProvider schedulersProvider,
                     TrackingEventNotifier trackingEventNotifier) {

        mInteractor = interactor;
        mSchedulersProvider = schedulersProvider;
        mTrackingEventNotifier = trackingEventNotifier;
        mBroshureCountString = context.getString(R.string.my_loyatlty_cards_broshure_count);
    }

    @Override
    public void onViewCreated(MyCardsContract.View view) {
        mView = view;
    }

    @Override
    public void onResume() {
        // Each resume rebuilds the list from the local store and then resyncs, so the list is
        // reloaded every time the screen comes back.
        getMyCards();
    }

    private void getMyCards() {
        mView.showProgress();
        // Cancel any earlier load or sync so its results do not reach the view after this one
        // starts.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Local cards are shown first, then a sync with the server is started
        mSubscription = mInteractor
                .getMyLocalLoyaltyCards()
                .subscribeOn(mSchedulersProvider.io())
                .observeOn(mSchedulersProvider.ui())
                .map(this::mapToViewModel)
                .doOnNext(myCards -> {
                    mView.showSyncInProgress();
                    mSubscription = syncCardsFromServer();
                })
                .subscribe(
                        getLocalOnNextAction(),
                        getLocalErrorAction()
                );
    }

    @Override
    public void onViewDestroyed() {
        // Cancels the current pipeline so no callback reaches the destroyed view; clearing the
        // field lets the next getMyCards skip its unsubscribe.
        mSubscription.unsubscribe();
        mSubscription = null;
    }

    @Override
    public void onItemSelected(MyCardViewModel myCard) {
        mTrackingEventNotifier.notifyEvent(new MyLoyaltyCardFromListTapped(myCard));
        mView.showCardDetail(myCard);
    }

    @Override
    public void refresh() {
        // Unlike getMyCards, it skips the local read and the full-screen progress, showing only
        // the sync indicator over the current list.
        mView.showSyncInProgress();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = syncCardsFromServer();
    }

    @Override
    public void onDeleteConfirmed(MyCardViewModel myCard) {
        mView.showProgress();
        // -1 when the card has no retailer
        long id = myCard.retailers().size() > 0 ? Long.parseLong(myCard.retailers().get(0).id()) : -1;

        mInteractor.deleteMyCard(myCard.recordId(), id, myCard.isCustomCard())
                .subscribeOn(mSchedulersProvider.io())
                .observeOn(mSchedulersProvider.ui())
                .doOnTerminate(() -> mView.hideProgress())
                .subscribe(
                        () -> {
                            // After a successful delete only a server sync reloads the list; the
                            // local store is not re-read here.
                            refresh();
                            mTrackingEventNotifier.notifyEvent(new LoyaltyCardDeleted(myCard));
                        },
                        throwable -> mView.showError(throwable.getMessage())
                );
    }

    private Subscription syncCardsFromServer() {
        return mInteractor
                .getMyLoyaltyCardsAfterSync()
                .subscribeOn(mSchedulersProvider.io())
                .observeOn(mSchedulersProvider.ui())
                .map(this::mapToViewModel)
                .subscribe(
                        getSyncOnNextAction(),
                        getSyncErrorAction()
                );
    }

    /**
     * Guava's Lists.transform returns a lazy view, so the lambda below runs again on every element
     * access rather than once, and the result follows later changes to loyaltyCards.
     */
    final List<MyCardViewModel> mapToViewModel(List<LoyaltyCardEntity> loyaltyCards) {
        return Lists.transform(
                loyaltyCards,
                loyaltyCard -> {
                    LoyaltyProgramEntity loyaltyProgram = loyaltyCard.getLoyaltyProgram();
                    String barcodeFormat = loyaltyCard.getBarcodeFormat();
                    // A card with no stored barcode format falls back to the mapper's default, so
                    // every view model carries a format.
                    if (barcodeFormat == null){
                        barcodeFormat = MyCardMapper.DEFAULT_BARCODE_FORMAT;
                    }
                    return MyCardViewModel
                            .builder()
                            .recordId(loyaltyCard.getRecordId())
                            .imageUrl(loyaltyProgram.getImageUrl())
                            .loyaltyProgramId(loyaltyProgram.getLoyaltyProgramId())
                            .cardNumber(loyaltyCard.getCardNumber())
                            .retailers(loyaltyProgram.getRetailers())
                            .isCustomCard(loyaltyProgram.isCustom() == 1)
                            .imageBgColor(loyaltyProgram.getImageBgColor())
                            .name(loyaltyProgram.getLoyaltyProgramName())
                            .barcodeFormat(barcodeFormat)
                            .build();
                });
    }

    private Action1<List<MyCardViewModel>> getLocalOnNextAction() {
        return myCardViewModels -> {
            mView.hideProgress();
            showCards(myCardViewModels);
            // Tracking receives the mapped list even when it is empty.
            mTrackingEventNotifier.notifyEvent(new LocalLoyaltyCardsListLoaded(myCardViewModels));
        };
    }

    private Action1<List<MyCardViewModel>> getSyncOnNextAction() {
        return myCardViewModels -> {
            mView.hideSyncInProgress();
            showCards(myCardViewModels);
        };
    }

    private Action1<Throwable> getLocalErrorAction() {
        return throwable -> {
            Hipster.e(throwable, "Can not fetch my cards").send();
            // A failed local read leaves nothing to show, so the screen falls back to the empty
            // state and clears both indicators. No sync starts, because doOnNext never ran.
            mView.showGenericCardLoadError();
            mView.showEmptyView();
            mView.hideProgress();
            mView.hideSyncInProgress();
        };
    }

    private Action1<Throwable> getSyncErrorAction() {
        return throwable -> {
            // Clears both indicators whichever entry point started the sync, since getMyCards and
            // refresh each show a different one.
            mView.hideProgress();
            mView.hideSyncInProgress();
            mView.showCardSyncError();
            // Network failures are logged as they are; any other failure is wrapped in
            // SyncException so it is logged as a distinct sync error.
            if (!(throwable instanceof NetworkException)) {
                Hipster.e(new SyncException("Failed syncing cards from server", throwable));
            } else {
                Hipster.e(throwable, "Failed syncing cards from server");
            }
        };
    }

    private void showCards(List<MyCardViewModel> myCardViewModels) {
        // A null or empty list only shows the empty state; the list view is left as it was.
        if (myCardViewModels == null || myCardViewModels.isEmpty()) {
            mView.showEmptyView();
        } else {
            mView.hideEmptyView();
            mView.showListView();
            mView.showMyLoyaltyCards(myCardViewModels);
        }
    }
}
