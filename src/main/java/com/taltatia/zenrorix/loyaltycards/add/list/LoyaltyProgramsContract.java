/*
 * Declares the roles of the program list screen: a View that shows the list and moves to the next
 * step, a Presenter that receives its lifecycle and user events, and an Interactor that loads
 * programs and stores a chosen card. The interactor supplies LoyaltyProgram objects while the View
 * shows LoyaltyProgramViewModel objects, so the presenter sits between the two.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgram;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;

import java.util.List;

import rx.Observable;

/**
 * Contract for choosing the loyalty program of a new card from the list of available programs.
 */
public interface LoyaltyProgramsContract {

    interface View {

        void showProgress();

        void hideProgress();

        void displayAvailableCards(List<LoyaltyProgramViewModel> loyaltyPrograms);

        void showAddCardScreen(LoyaltyProgramViewModel loyaltyProgramViewModel);

        void showAddCustomCardScreen();
    }

    interface Presenter {

        /**
         * previouslySelectedLoyaltyProgram is the program restored from saved state, or null.
         */
        void onViewCreated(View view, LoyaltyProgramViewModel previouslySelectedLoyaltyProgram);

        void onViewDestroyed();

        void onAddCustomCardClicked();

        void onAddCardClicked(LoyaltyProgramViewModel loyaltyProgramViewModel);

        /**
         * Its result is what the fragment saves in its instance state and hands back to
         * onViewCreated after recreation.
         */
        LoyaltyProgramViewModel getSelectedLoyaltyProgramToSaveInstanceState();

        /**
         * Filters the list by program name; an empty term shows the whole list.
         */
        void onQuery(String searchTerm);
    }

    interface Interactor {

        Observable<List<LoyaltyProgram>> getAvailableCards();

        Observable<LoyaltyCardEntity> addCard(LoyaltyProgramViewModel loyaltyProgramViewModel, boolean customCard);
    }
}
