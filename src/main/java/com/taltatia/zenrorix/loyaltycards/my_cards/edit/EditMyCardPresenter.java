/*
 * Drives the screen for editing or deleting one saved loyalty card: onViewCreated must be called
 * first, since it stores the view and card model that every later callback reads. Each interactor
 * call runs on the io scheduler and reports back on the ui scheduler, and its subscription is
 * added to one composite so that destroy can stop all pending work. Scans, edits and deletes
 * replace or read the stored card model, and successful saves and deletes also send a tracking
 * event. Input checks treat null or whitespace-only text as empty.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognito.exceptions.NetworkException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardDeleted;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardUpdated;
import com.velmenix.android.R;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class EditMyCardPresenter implements EditMyCardContract.Presenter {

    private final EditMyCardContract.Interactor interactor;
    private final SchedulersProvider schedulersProvider;
    /**
     * Holds every request subscription started here so destroy can end them together.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Null until onViewCreated runs, so callbacks arriving before then would fail.
     */
    private EditMyCardContract.View view;
    private MyCardViewModel myCardViewModel;
    private final String updateErrorMessage;
    /**
     * Seven colour labels read from string resources once and handed to the view as picker
     * choices.
     */
    private String[] colors = new String[7];
    private final TrackingEventNotifier trackingEventNotifier;

    /**
     * Resolves the update error text and the colour labels once, up front, so later callbacks need
     * no Context.
     */
    @Inject
    EditMyCardPresenter(Context context, EditMyCardContract.Interactor interactor, SchedulersProvider schedulersProvider, TrackingEventNotifier trackingEventNotifier) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        updateErrorMessage = context.getString(R.string.update_loyalty_card_error);
        this.trackingEventNotifier = trackingEventNotifier;
        colors[0] = context.getString(R.string.loyalty_card_color_1);
        colors[1] = context.getString(R.string.loyalty_card_color_2);
        colors[2] = context.getString(R.string.loyalty_card_color_3);
        colors[3] = context.getString(R.string.loyalty_card_color_4);
        colors[4] = context.getString(R.string.loyalty_card_color_5);
        colors[5] = context.getString(R.string.loyalty_card_color_6);
        colors[6] = context.getString(R.string.loyalty_card_color_7);
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onViewCreated(EditMyCardContract.View view, MyCardViewModel myCardViewModel) {
        this.view = view;
        this.myCardViewModel = myCardViewModel;

        view.generateColorPickers(colors);

        String authenticationMethod = myCardViewModel.authenticationMethod();
        // Only catalogue cards with no stored authentication text fetch it by loyalty program id;
        // custom cards never do.
        if (!myCardViewModel.isCustomCard() && isEmpty(authenticationMethod)) {
            view.showProgress();
            Subscription subscription = interactor.getAuthenticationMethodText(myCardViewModel.loyaltyProgramId())
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .subscribe((authMethodText) -> {
                                view.hideProgress();
                                view.setTitle(authMethodText);
                                // Built from the model passed in, not the field, so a scan
                                // finishing before this fetch would be replaced here.
                                this.myCardViewModel = MyCardViewModel.createFromPrototypeForAuth(myCardViewModel, authMethodText);
                            }, throwable -> {
                                Hipster.e(throwable);
                                view.hideProgress();
                            }
                    );
            compositeSubscription.add(subscription);
        }

        // Runs at once, without waiting for the fetch, so the title first shows the stored text
        // and is replaced when the fetched text arrives.
        displayCard();
    }

    @Override
    public void onBarcodeClick() {
        if (myCardViewModel != null) {
            view.openBarcodeScanner(myCardViewModel.name());
        }
    }

    @Override
    public void onDeleteConfirmed() {
        if (myCardViewModel != null) {
            view.showProgress();
            // Sends the first retailer's id, or -1 when the card has no retailers; a non-numeric
            // id throws here before any request starts.
            long retailerId = (myCardViewModel.retailers().size() > 0) ? Long.parseLong(myCardViewModel.retailers().get(0).id()) : -1;
            Subscription subscription = interactor.deleteMyCard(myCardViewModel.recordId(), retailerId, myCardViewModel.isCustomCard())
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .subscribe(
                            () -> {
                                // The screen closes only after the server confirms the delete; on
                                // failure progress is hidden and the error message shown instead.
                                view.close();
                                trackingEventNotifier.notifyEvent(new LoyaltyCardDeleted(myCardViewModel));
                            },
                            throwable -> {
                                view.hideProgress();
                                view.showError(throwable.getMessage());
                            }
                    );
            compositeSubscription.add(subscription);
        }
    }

    @Override
    public void onUpdateClick(String cardNumber) {
        // For example "   " counts as empty, so only the number error is shown and no request is
        // made.
        if (isEmpty(cardNumber)) {
            view.showCardNumberError();
        } else {
            view.showProgress();
            view.disableControls();
            updateMyCard(cardNumber);
        }
    }

    @Override
    public void onUpdateClick(String cardNumber, String cardName, String cardColor) {
        // Custom-card variant, which also takes a name and colour.
        if (!hasError(cardNumber, cardName)) {
            view.showProgress();
            view.disableControls();
            updateMyCard(cardNumber, cardName, cardColor);
        }
    }

    @Override
    public void permissionDenied() {
        //NO OP
    }

    @Override
    public void onScanned(String scannedCode, String barcodeFormat) {
        // A scan missing either the code or its format is ignored and leaves the model as it was.
        if (!isEmpty(scannedCode) && !isEmpty(barcodeFormat)) {
            myCardViewModel = MyCardViewModel.createFromPrototype(myCardViewModel, scannedCode, barcodeFormat);
            view.setCardNumber(scannedCode);
        }
    }

    @Override
    public MyCardViewModel getMyCardViewModelToSaveInstanceState() {
        return myCardViewModel;
    }

    @Override
    public void destroy() {
        // Once unsubscribed, a composite also unsubscribes anything added to it later, so requests
        // started after this never report back.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }

    private void displayCard() {
        view.hideProgress();
        view.setCardNumber(myCardViewModel.cardNumber());
        view.setBrandColor(myCardViewModel.imageBgColor());
        // Catalogue cards show the program's image and authentication title; custom cards instead
        // show their own name and chosen colour.
        if (!myCardViewModel.isCustomCard()) {
            view.setImageUrl(myCardViewModel.imageUrl());
            view.setTitle(myCardViewModel.authenticationMethod());
        } else {
            view.setCardName(myCardViewModel.name());
            view.setSelectedColor(myCardViewModel.imageBgColor());
        }
    }

    private void updateMyCard(String cardNumber) {
        if (myCardViewModel != null) {
            // Copies the stored card with only the number changed.
            update(MyCardViewModel.createFromPrototype(myCardViewModel, cardNumber));
        } else {
            view.showError(updateErrorMessage);
        }
    }

    private void updateMyCard(String cardNumber, String cardName, String color) {
        if (myCardViewModel != null) {
            // Rebuilds the card from the stored one, taking number, name and colour from the form
            // and every other field unchanged.
            update(
                    MyCardViewModel
                            .builder()
                            .imageBgColor(color)
                            .cardNumber(cardNumber)
                            .name(cardName)
                            .loyaltyProgramId(myCardViewModel.loyaltyProgramId())
                            .isCustomCard(myCardViewModel.isCustomCard())
                            .recordId(myCardViewModel.recordId())
                            .imageUrl(myCardViewModel.imageUrl())
                            .retailers(myCardViewModel.retailers())
                            .barcodeFormat(myCardViewModel.barcodeFormat())
                            .authenticationMethod(myCardViewModel.authenticationMethod())
                            .build()
            );
        } else {
            view.showError(updateErrorMessage);
        }
    }

    private void update(MyCardViewModel cardViewModel) {
        Subscription subscription = interactor.updateMyCard(cardViewModel)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doOnTerminate(() -> view.hideProgress())
                .subscribe(
                        () -> {
                            view.onCardUpdated();
                            trackingEventNotifier.notifyEvent(new LoyaltyCardUpdated(cardViewModel));
                        },
                        throwable -> {
                            // A NetworkException is handled as a success, so the view and tracking
                            // get the same calls as a confirmed update.
                            if (throwable instanceof NetworkException) {
                                view.onCardUpdated();
                                trackingEventNotifier.notifyEvent(new LoyaltyCardUpdated(cardViewModel));
                            } else {
                                view.showError(throwable.getMessage());
                            }
                        }
                );
        compositeSubscription.add(subscription);
    }

    private boolean hasError(String cardNumber, String name) {
        // Name is checked before number, so when both are empty only the name error is shown.
        boolean isError = true;

        if (isEmpty(name)) {
            view.showCardNameError();
        } else if (isEmpty(cardNumber)) {
            view.showCardNumberError();
        } else {
            isError = false;
        }

        return isError;
    }

    private boolean isEmpty(String inputText) {
        return inputText == null || inputText.trim().isEmpty();
    }
}
