/*
 * Declares the three roles of the my-cards screen. The View exposes display methods for the
 * presenter to call, the Presenter receives lifecycle and user events from the view, and the
 * Interactor supplies card entities as RxJava Observables and deletes a card as a Completable.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;

import java.util.List;

import rx.Completable;
import rx.Observable;

public interface MyCardsContract {

    interface View {

        void showEmptyView();

        void hideEmptyView();

        void showListView();

        void showCardDetail(MyCardViewModel cardViewModel);

        void showError(String errorMessage);

        void showProgress();

        void hideProgress();

        void showCardSyncError();

        void hideSyncInProgress();

        void showSyncInProgress();

        void showMyLoyaltyCards(List<MyCardViewModel> myLoyaltyCards);

        void showGenericCardLoadError();
    }

    interface Presenter {

        void onDeleteConfirmed(MyCardViewModel cardViewModel);

        void refresh();

        void onViewCreated(MyCardsContract.View view);

        void onResume();

        void onViewDestroyed();

        void onItemSelected(MyCardViewModel cardViewModel);

    }

    interface Interactor {

        Observable<List<LoyaltyCardEntity>> getMyLocalLoyaltyCards();

        Observable<List<LoyaltyCardEntity>> getMyLoyaltyCardsAfterSync();

        /**
         * Takes the card's record id, a long program id and a flag for local-only deletion; the
         * returned Completable either completes or errors once.
         */
        Completable deleteMyCard(String cardRecordId, long combinedProgramId, boolean deleteLocalOnly);
    }

}
