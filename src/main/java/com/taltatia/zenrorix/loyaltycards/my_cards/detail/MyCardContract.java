/*
 * Declares the roles of the card screen: an Interactor that loads cards as RxJava types, and a
 * Presenter that MyCardActivity drives from onCreate, the menu and onStop. It also declares a View
 * that MyCardActivity implements so the presenter can swap fragments, toggle toolbar icons and
 * show progress. The two onViewCreated overloads match the activity's two entry routes: by card
 * model or id, or by card number plus loyalty program id.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;

import rx.Observable;
import rx.Single;

public interface MyCardContract {

    interface Interactor {
        /**
         * As an Observable this can emit several values over time, whereas getMyCardAfterSync
         * yields one value or an error as a Single.
         */
        Observable<MyCardViewModel> getMyCard(String myCardId);

        Single<MyCardViewModel> getMyCardAfterSync(String cardNumber, String loyaltyProgramId);

        void clearCache();
    }

    interface Presenter {
        /**
         * Card-number route: MyCardActivity calls this only when both strings are non-null.
         */
        void onViewCreated(View view,
                           String cardNumber,
                           String loyaltyProgramId,
                           boolean viewRestoredFromBackground,
                           boolean canHandleVariant);

        /**
         * Model/id route: either argument may be null, depending on which launcher opened the
         * activity.
         */
        void onViewCreated(View view,
                           MyCardViewModel myCardViewModel,
                           String myCardViewModelId,
                           boolean viewRestoredFromBackground,
                           boolean canHandleVariant);

        void onEditCardClicked();

        void onCloseEditCardClicked();

        void onStop();
    }

    interface View {

        /**
         * Intent extra keys read by MyCardActivity.onCreate; its two launchers write the last
         * three.
         */
        String KEY_MY_CARD_VIEW_CARD_NUMBER = "MY_CARD_VIEW_LOYALTY_CARD_NUMBER";
        String KEY_MY_CARD_VIEW_LOYALTY_PROGRAM_ID = "MY_CARD_VIEW_LOYALTY_PROGRAM_ID";
        String KEY_MY_CARD_VIEW_MODEL = "MY_CARD_VIEW_MODEL";
        String KEY_MY_CARD_VIEW_MODEL_ID = "MY_CARD_VIEW_MODEL_ID";
        String KEY_MY_CARD_VIEW_SHOW_CARDS_LIST_SNACKBAR = "KEY_MY_CARD_VIEW_SHOW_CARDS_LIST_SNACKBAR";

        //Methods to deal with fragments
        void showMyCardDetail(MyCardViewModel myCardViewModel);

        void openEditCardScreen(MyCardViewModel myCardViewModel);

        void openEditCustomCardScreen(MyCardViewModel myCardViewModel);

        void showEditIcon();

        void showCloseEditIcon();

        void openOffersScreen(MyCardViewModel myCard);

        void showProgress();

        void hideProgress();
    }
}
