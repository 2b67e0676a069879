/*
 * Maps each loyalty card contract interface to the class that implements it, one method per
 * interface. Dagger builds the implementation and hands it in, and the method returns it
 * unchanged, so anything that injects a contract type gets that class. Most screens have an
 * Interactor binding and a Presenter binding; the scanner has only a Presenter. Each method is
 * wrapped by a LoyaltyCardsModule_Provide...Factory class that calls it on every request.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.common.network.ILoyaltyProgramHeaderParams;
import com.taltatia.common.network.LoyaltyProgramHeaderParams;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardContract;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardInteractor;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardPresenter;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsContract;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsPresenter;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginContract;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginInteractor;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardPresenter;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerContract;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Binds each loyalty card contract to its class. Dagger constructs the classes, and these methods
 * only expose them under the contract types.
 */
@Module
public class LoyaltyCardsModule {

    /**
     * Headers for loyalty program requests come from LoyaltyProgramHeaderParams. Switching the
     * implementation means changing only this parameter type.
     */
    @Provides
    ILoyaltyProgramHeaderParams provideLoyaltyCardsHeaderParams(LoyaltyProgramHeaderParams impl) {
        return impl;
    }

    /**
     * Every IMyCardMapper user gets MyCardMapper. None of these methods carries a scope
     * annotation, so whether one instance is shared depends on how the implementation class itself
     * is declared.
     */
    @Provides
    IMyCardMapper provideCardMapper(MyCardMapper impl) {
        return impl;
    }

    /**
     * For the list screen, MyCardsPresenter and its interactor are bound separately, so either one
     * can be swapped without touching the other.
     */
    @Provides
    MyCardsContract.Interactor provideMyCardsInteractor(MyCardsInteractor myCardsInteractor) {
        return myCardsInteractor;
    }

    @Provides
    MyCardsContract.Presenter provideMyCardsPresenter(MyCardsPresenter myCardsPresenter) {
        return myCardsPresenter;
    }

    /**
     * The methods named AvailablePrograms bind the LoyaltyProgramsContract pair from the add.list
     * package.
     */
    @Provides
    LoyaltyProgramsContract.Interactor provideAvailableProgramsInteractor(LoyaltyProgramsInteractor impl) {
        return impl;
    }

    @Provides
    LoyaltyProgramsContract.Presenter provideAvailableProgramsPresenter(LoyaltyProgramsPresenter impl) {
        return impl;
    }

    /**
     * Both new-card detail fragments share NewCardContract, and their base class receives
     * NewCardContract.Presenter.
     */
    @Provides
    NewCardContract.Interactor provideNewCardInteractor(NewCardInteractor impl) {
        return impl;
    }

    @Provides
    NewCardContract.Presenter provideNewCardPresenter(NewCardPresenter impl) {
        return impl;
    }

    /**
     * MyCardContract and MyCardDetailContract are two separate pairs from the same detail package,
     * each bound to its own classes.
     */
    @Provides
    MyCardContract.Interactor provideMyCardInteractor(MyCardInteractor impl) {
        return impl;
    }

    @Provides
    MyCardContract.Presenter provideMyCardPresenter(MyCardPresenter impl) {
        return impl;
    }

    @Provides
    MyCardDetailContract.Interactor provideMyCardDetailInteractor(MyCardDetailInteractor impl) {
        return impl;
    }

    @Provides
    MyCardDetailContract.Presenter provideMyCardDetailPresenter(MyCardDetailPresenter impl) {
        return impl;
    }

    @Provides
    EditMyCardContract.Interactor provideEditMyCardInteractor(EditMyCardInteractor impl) {
        return impl;
    }

    @Provides
    EditMyCardContract.Presenter provideEditMyCardPresenter(EditMyCardPresenter impl) {
        return impl;
    }

    /**
     * No scanner interactor is bound, so nothing can get a ScannerContract.Interactor through this
     * module.
     */
    @Provides
    ScannerContract.Presenter provideScannerPresenter(ScannerPresenter impl) {
        return impl;
    }

    @Provides
    LoyaltyCardsLoginContract.Interactor provideLoyaltyCardsLoginInteractor(LoyaltyCardsLoginInteractor impl) {
        return impl;
    }

    @Provides
    LoyaltyCardsLoginContract.Presenter provideLoyaltyCardsLoginPresenter(LoyaltyCardsLoginPresenter impl) {
        return impl;
    }
}
