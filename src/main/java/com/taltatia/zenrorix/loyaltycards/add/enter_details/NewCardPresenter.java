/*
 * Presenter for the screen that adds a loyalty card, either for a known loyalty program or as a
 * custom card with a user-chosen name and color. onViewCreated stores the view and the optional
 * program model, and every later callback depends on both being set. The add, scan and barcode
 * callbacks read and replace that stored model, build a LoyaltyProgramViewModel with a barcode
 * format, send a tracking event, and hand the model to the interactor. The interactor call runs on
 * the IO scheduler, and its result comes back on the UI scheduler to either navigate or show an
 * error. destroy cancels the last pending request.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognito.exceptions.NetworkException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.loyalty_cards.ApiException;
import com.taltatia.zenrorix.loyaltycards.MyCardMapper;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.CustomLoyaltyCardCreateTapped;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardCreateSuccess;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardCreateTapped;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardScanned;
import com.velmenix.android.R;

import javax.inject.Inject;

import rx.Subscription;

public class NewCardPresenter implements NewCardContract.Presenter {

    /**
     * Always colors[0], the first resource color; it is preselected in onViewCreated.
     */
    private final String defaultColor;

    private LoyaltyProgramViewModel loyaltyProgramViewModel;
    /**
     * Seven palette entries read from string resources in the constructor and passed unchanged to
     * the view's color pickers.
     */
    private String[] colors = new String[7];
    private NewCardContract.View view;
    private final NewCardContract.Interactor newCardInteractor;
    private final SchedulersProvider schedulersProvider;
    private final String addCardErrorMessage;
    /**
     * Holds only the most recent add request; a second add overwrites it, so destroy can cancel
     * only that one.
     */
    private Subscription subscription;
    private final TrackingEventNotifier trackingEventNotifier;

    @Inject
    NewCardPresenter(Context context,
                     NewCardContract.Interactor newCardInteractor,
                     SchedulersProvider schedulersProvider,
                     TrackingEventNotifier trackingEventNotifier) {
        this.newCardInteractor = newCardInteractor;
        this.schedulersProvider = schedulersProvider;
        // Resolved once here, so it is used whenever the failure has no usable server detail.
        this.addCardErrorMessage = context.getString(R.string.loyalty_cards_add_card_generic_error);
        this.trackingEventNotifier = trackingEventNotifier;

        colors[0] = context.getString(R.string.loyalty_card_color_1);
        colors[1] = context.getString(R.string.loyalty_card_color_2);
        colors[2] = context.getString(R.string.loyalty_card_color_3);
        colors[3] = context.getString(R.string.loyalty_card_color_4);
        colors[4] = context.getString(R.string.loyalty_card_color_5);
        colors[5] = context.getString(R.string.loyalty_card_color_6);
        colors[6] = context.getString(R.string.loyalty_card_color_7);

        // Take the first color as default
        defaultColor = colors[0];
    }

    @Override
    public void onViewCreated(NewCardContract.View view, LoyaltyProgramViewModel loyaltyProgramViewModel) {
        this.loyaltyProgramViewModel = loyaltyProgramViewModel;
        this.view = view;
        if (loyaltyProgramViewModel != null) {
            view.setColorOfImage(loyaltyProgramViewModel.color());
            String imageUrl = loyaltyProgramViewModel.imageUrl();
            if (imageUrl != null && !imageUrl.isEmpty()) {
                view.setImageUrl(imageUrl);
            }
            String cardNumber = loyaltyProgramViewModel.cardNumber();
            if (cardNumber != null && !cardNumber.isEmpty()) {
                view.setCardNumber(cardNumber);
            }
            view.setAuthenticationMethod(loyaltyProgramViewModel.authenticationMethod());
        }

        view.hideProgress();
        view.generateColorPickers(colors);
        view.setSelectedColor(defaultColor);
    }

    @Override
    public void onAddCardClicked(String cardNumber) {
        // Null or whitespace-only input shows the number error. For example, "  " is rejected
        // because isEmpty trims it.
        if (isEmpty(cardNumber)) {
            view.showCardNumberError();
            return;
        }
        // With no program model there is nothing to copy from, so the click is silently ignored. A
        // scan creates a model, though, so after onScanned this path proceeds.
        if (loyaltyProgramViewModel == null) {
            return;
        }

        LoyaltyProgramViewModel newModelWithNumber;
        String barcodeFormat = loyaltyProgramViewModel.barcodeFormat();
        // A program without a format falls back to MyCardMapper.DEFAULT_BARCODE_FORMAT. Otherwise
        // the prototype keeps its own format, which after a scan is the scanned one.
        if (barcodeFormat == null || barcodeFormat.isEmpty()) {
            newModelWithNumber = LoyaltyProgramViewModel
                    .createFromPrototype(loyaltyProgramViewModel, cardNumber, MyCardMapper.DEFAULT_BARCODE_FORMAT);
        } else {
            newModelWithNumber = LoyaltyProgramViewModel
                    .createFromPrototype(loyaltyProgramViewModel, cardNumber);
        }

        // event: card added
        LoyaltyProgramCardCreateTapped event = new LoyaltyProgramCardCreateTapped(loyaltyProgramViewModel.name(),
                loyaltyProgramViewModel.loyaltyProgramId(), cardNumber);
        // The tap is tracked before the request starts, so it is sent even if the add later fails.
        trackingEventNotifier.notifyEvent(event);

        onAddCardClicked(newModelWithNumber, false);
    }

    @Override
    public void onAddCardClicked(String cardNumber, String name, String colorCode) {
        // Name is checked before number, so if both are blank only the name error appears.
        if (hasError(cardNumber, name)) return;

        String barcodeFormat;
        // Fall back to the default format when the program has none
        if (loyaltyProgramViewModel != null) {
            barcodeFormat = loyaltyProgramViewModel.barcodeFormat();
            if (barcodeFormat == null || barcodeFormat.isEmpty()) {
                barcodeFormat = MyCardMapper.DEFAULT_BARCODE_FORMAT;
            }
        } else {
            barcodeFormat = MyCardMapper.DEFAULT_BARCODE_FORMAT;
        }

        LoyaltyProgramViewModel newModel = LoyaltyProgramViewModel.builder()
                .name(name)
                .color(colorCode)
                .cardNumber(cardNumber)
                .barcodeFormat(barcodeFormat)
                .authenticationMethod("")
                .build();

        // event: card added
        CustomLoyaltyCardCreateTapped event = new CustomLoyaltyCardCreateTapped(newModel.name(), newModel.cardNumber(), newModel.color());
        trackingEventNotifier.notifyEvent(event);

        onAddCardClicked(newModel, true);
    }

    @Override
    public void onBarcodeClick() {
        // Passes null as the title when no program is selected.
        view.openScanner(loyaltyProgramViewModel != null ? loyaltyProgramViewModel.name() : null);
    }

    @Override
    public void onScanned(String cardNumber, String barcodeFormat) {
        // Both values are required; a partial scan result leaves the state and the view unchanged.
        if (cardNumber == null || cardNumber.isEmpty() || barcodeFormat == null || barcodeFormat.isEmpty())
            return;

        if (loyaltyProgramViewModel != null) {
            // The stored model is replaced, so the next add uses this number's barcode format.
            // With no program, a model is created that carries only number and format.
            loyaltyProgramViewModel = LoyaltyProgramViewModel
                    .createFromPrototype(loyaltyProgramViewModel, cardNumber, barcodeFormat);
        } else {
            loyaltyProgramViewModel = LoyaltyProgramViewModel.builder()
                    .cardNumber(cardNumber)
                    .barcodeFormat(barcodeFormat)
                    .build();
        }

        LoyaltyProgramCardScanned event = new LoyaltyProgramCardScanned(loyaltyProgramViewModel);
        trackingEventNotifier.notifyEvent(event);

        // Only the number is shown; the format stays in the model for the later add call.
        view.setCardNumber(cardNumber);
    }

    @Override
    public void permissionDenied() {
        /* do nothing */
    }

    @Override
    public void destroy() {
        // Cancelling stops the callbacks in onAddCardClicked from touching a view that is being
        // torn down.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns true after showing at most one field error, and false when both fields are
     * non-blank.
     */
    private boolean hasError(String cardNumber, String name) {
        if (isEmpty(name)) {
            view.showCardNameError();
        } else if (isEmpty(cardNumber)) {
            view.showCardNumberError();
        } else {
            return false;
        }
        return true;
    }

    private boolean isEmpty(String string) {
        return string == null || string.trim().isEmpty();
    }

    /**
     * Shared by both public add paths; isCustomCard is false for program cards and true for custom
     * ones.
     */
    private void onAddCardClicked(LoyaltyProgramViewModel newCard, final boolean isCustomCard) {
        view.showProgress();

        // The interactor work is subscribed on the IO scheduler, and the callbacks are observed on
        // the UI scheduler because they update the view.
        subscription = newCardInteractor.addCard(newCard, isCustomCard)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(loyaltyCard -> {
                    view.hideProgress();
                    // Opens the details screen using the record id that the interactor returned.
                    view.showCardDetailsScreen(loyaltyCard.getRecordId());
                    trackingEventNotifier.notifyEvent(new LoyaltyCardCreateSuccess(loyaltyCard.getCardNumber()));
                }, throwable -> {
                    // A NetworkException is handled like a success: it goes to the card list and
                    // tracks creation with the number that was submitted. Progress is not hidden
                    // on this branch.
                    if (throwable instanceof NetworkException) {
                        view.showMyCardsScreen();
                        trackingEventNotifier.notifyEvent(new LoyaltyCardCreateSuccess(newCard.cardNumber()));
                        return;
                    }

                    // do not trigger creation tracking event in case of errors

                    view.hideProgress();
                    String errorMessage = addCardErrorMessage;
                    // The server's detail replaces the generic message only when
                    // hasMeaningfulErrorResponse says it is usable.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        if (apiException.hasMeaningfulErrorResponse()) {
                            errorMessage = apiException.getErrorResponse().getDetail();
                        }
                    }
                    view.showError(errorMessage);
                    // Every other failure is passed to Hipster.e with the throwable and then sent,
                    // after the message is shown.
                    Hipster.e(throwable, "addCard failed").send();
                });
    }
}
