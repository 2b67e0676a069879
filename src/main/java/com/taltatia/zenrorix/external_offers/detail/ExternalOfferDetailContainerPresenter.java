/*
 * Drives the external offer detail screen as a small state machine. init shows the offer and its
 * loyalty program list. Picking a program either asks the user to log in, or checks for a loyalty
 * card and clips the coupon; a missing card leads to the new-card screen. The view callbacks for
 * login, card added and back all funnel into retailerViewModelSelected or onNavigateBack.
 * currentState records which bottom screen is up, so back navigation and error handling know where
 * to return. setView must be called before init, since init already calls the view, and the clip
 * request runs on the io scheduler with its result handled on the ui scheduler.
 */
package com.taltatia.zenrorix.external_offers.detail;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.loyalty_cards.ApiException;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.ExternalCouponClipped;
import com.taltatia.zenrorix.tracking.events.ExternalOfferView;
import com.taltatia.zenrorix.tracking.events.HelpView;

import javax.inject.Inject;

import rx.Observable;

public class ExternalOfferDetailContainerPresenter implements ExternalOfferDetailContainerContract.Presenter {

    /**
     * States of the bottom area: the program list, the login screen, and the screen for clipping
     * to a new card.
     */
    private static final int RETAILERS_STATE = 0;
    private static final int LOGIN_STATE = 1;
    private static final int NEW_CARD_STATE = 2;

    private final ExternalOfferDetailContainerInteractor interactor;
    private final SchedulersProvider schedulersProvider;
    private final TrackingEventNotifier trackingEventNotifier;

    private ExternalOfferDetailContainerContract.View view;
    private long selectedOfferId;
    /**
     * onNavigateBack returns false while in this state, which lets the caller finish the screen
     * itself.
     */
    private int currentState = -1; //-1 means no screen is shown yet
    /**
     * Program the current clip attempt is for; the result handlers read it for the new-card screen
     * and for the tracking events.
     */
    private LoyaltyProgramViewModel selectedLoyaltyProgram;


    @Inject
    ExternalOfferDetailContainerPresenter(ExternalOfferDetailContainerInteractor interactor,
                                                 SchedulersProvider schedulersProvider, TrackingEventNotifier trackingEventNotifier) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void setView(ExternalOfferDetailContainerContract.View view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void init(long offerId) {
        selectedOfferId = offerId;
        // Ids below 1, including the -1 the activity passes when the extra is absent, close the
        // screen without tracking anything or showing content.
        if (offerId < 1) {
            Hipster.d("ARG_EXTERNAL_OFFER_ID extra not not found.");
            view.close();
        } else {
            trackingEventNotifier.notifyEvent(new ExternalOfferView(selectedOfferId));
            //show offer image and details
            view.showOfferDetails(selectedOfferId);
            //pass offerId
            view.showLoyaltyPrograms(selectedOfferId);
            currentState = RETAILERS_STATE;
        }
    }

    /**
     * Goes back to the program list without checking the current state, unlike onNavigateBack.
     */
    @Override
    public void googleLoginCancelled() {
        currentState = RETAILERS_STATE;
        view.showLoyaltyPrograms(selectedOfferId);
    }

    @Override
    public void googleLoginSucceed(LoyaltyProgramViewModel selectedLoyaltyProgramViewModel) {
        selectedLoyaltyProgram = selectedLoyaltyProgramViewModel;
        retailerViewModelSelected(selectedLoyaltyProgram);
    }

    @Override
    public void retailerViewModelSelected(LoyaltyProgramViewModel loyaltyProgramSelected) {
        // An already clipped program only raises a warning; state and the stored selection stay
        // unchanged.
        if (loyaltyProgramSelected.clipped()) {
            view.showAlreadyClippedWarning();
        } else {
            selectedLoyaltyProgram = loyaltyProgramSelected;

            if (interactor.isLoggedIn()) {
                view.showProgress();
                // The card check and the clip are chained. A false check becomes
                // CardNotExistsException, so both the missing-card case and real failures reach
                // handleClipFailAndFlow, while a completed clip reaches handleClipSuccess.
                // currentState is not changed while the request runs.
                interactor.hasLoyaltyCard(selectedLoyaltyProgram.id())
                        .flatMap(cardExists -> {
                            if (cardExists) {
                                return interactor.clipCoupon(loyaltyProgramSelected.couponId()).toObservable();
                            } else {
                                return Observable.error(new CardNotExistsException());
                            }
                        })
                        .toCompletable()
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        .subscribe(
                                this::handleClipSuccess,
                                this::handleClipFailAndFlow
                        );
            } else {
                // Not logged in: the login screen is shown, and googleLoginSucceed later re-enters
                // this method with the program it is given.
                currentState = LOGIN_STATE;
                view.showLoginView(loyaltyProgramSelected);

            }
        }
    }

    /**
     * After a card is added, the whole check-and-clip runs again; if the card is still not found
     * while in NEW_CARD_STATE, only a generic failure is shown.
     */
    @Override
    public void loyaltyCardAdded(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        retailerViewModelSelected(loyaltyProgramViewModel);
    }

    @Override
    public boolean onNavigateBack() {
        // Example: back from the login screen shows the list and returns true; back from the list
        // sets -1, closes the view and returns true; a further call while at -1 returns false.
        switch (currentState) {
            case RETAILERS_STATE:
                currentState = -1;
                view.close();
                return true;
            case LOGIN_STATE:
                view.showLoyaltyPrograms(selectedOfferId);
                currentState = RETAILERS_STATE;
                return true;
            case NEW_CARD_STATE:
                currentState = RETAILERS_STATE;
                view.showLoyaltyPrograms(selectedOfferId);
                return true;
        }
        return false;
    }

    @Override
    public void onHelpClicked() {
        view.showHelp();
        trackingEventNotifier.notifyEvent(new HelpView(HelpView.EntryPoint.OFFER_DETAILS));
    }

    @Override
    public void destroy() {
    }

    /**
     * Error path of the clip chain; progress is hidden first in every case.
     */
    final void handleClipFailAndFlow(Throwable error) {
        view.hideProgress();
        if (error instanceof CardNotExistsException) {
            // A missing card from the list or login screen opens the new-card screen; if it
            // happens again there, the user stays on it with a generic message. No tracking event
            // is sent for a missing card.
            switch (currentState) {
                case RETAILERS_STATE:
                case LOGIN_STATE:
                    currentState = NEW_CARD_STATE;
                    view.showClipToNewCardScreen(selectedLoyaltyProgram);
                    break;
                case NEW_CARD_STATE:
                    view.showGenericClipFailedMessage();
                    break;
            }
        } else {
            Hipster.e(error, "Clipping failed!").send();
            // An ApiException with a meaningful response shows the server's message; every other
            // error shows the generic message. Then the list is shown again and a failure event is
            // tracked.
            boolean hasMeaningfulError = false;
            if (error instanceof ApiException) {
                ApiException apiException = (ApiException) error;
                hasMeaningfulError = apiException.hasMeaningfulErrorResponse();
                if (hasMeaningfulError) {
                    view.showClipFailed(apiException.getErrorReponseMessage());
                }
            }
            if (!hasMeaningfulError) {
                view.showGenericClipFailedMessage();
            }
            currentState = RETAILERS_STATE; //to reset state
            view.showLoyaltyPrograms(selectedOfferId);
            trackingEventNotifier.notifyEvent(ExternalCouponClipped.failure(selectedLoyaltyProgram, error));
        }

    }

    /**
     * Success returns to the program list, whichever screen started the clip.
     */
    final void handleClipSuccess() {
        view.hideProgress();
        view.showClipSuccess();
        //reset view
        currentState = RETAILERS_STATE; //to reset state
        view.showLoyaltyPrograms(selectedOfferId);
        trackingEventNotifier.notifyEvent(ExternalCouponClipped.success(selectedLoyaltyProgram));
    }

    private class CardNotExistsException extends Exception {

    }
}
