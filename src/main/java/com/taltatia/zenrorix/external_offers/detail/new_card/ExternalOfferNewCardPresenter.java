/*
 * Presenter for a screen that creates a loyalty card for one already chosen program. setView must
 * come first, because every method uses the view. init(program) must come next: it stores the
 * program, shows its image and name, and either shows the program's authentication method or
 * fetches an authentication text off the UI thread. onScanned keeps the scanned barcode format and
 * fills in the card number. onAddCard checks the number, builds a single-retailer card request
 * with that format or a default one, and reports the result back to the view.
 */
package com.taltatia.zenrorix.external_offers.detail.new_card;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.loyalty_cards.ApiException;
import com.taltatia.zenrorix.api.loyalty_cards.Retailer;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.loyaltycards.MyCardMapper;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.OfferDetailsCreateCardView;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardCreateSuccess;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardScanned;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class ExternalOfferNewCardPresenter implements ExternalOfferNewCardContract.Presenter {

	private final LoyaltyProgramsInteractor loyaltyProgramsInteractor;
	private final SchedulersProvider schedulersProvider;
	private final TrackingEventNotifier trackingEventNotifier;
	private final ExternalOfferNewCardInteractor interactor;

	/**
	 * Set by setView and used by every callback, so it must be set before init or any user action
	 * reaches the presenter.
	 */
	private ExternalOfferNewCardContract.View view;
	/**
	 * Null until init(program) runs; onAddCard, onBarcodeClick and onScanned all read it.
	 */
	private LoyaltyProgramViewModel loyaltyProgramSelected;
	/**
	 * Barcode format from the last accepted scan; onAddCard puts the default here when it is null
	 * or empty, and a later scan overwrites it.
	 */
	private String selectedFormat;
	/**
	 * Holds only the authentication-text request started in init, so that destroy can cancel it.
	 */
	private Subscription subscription;

	@Inject
	ExternalOfferNewCardPresenter(LoyaltyProgramsInteractor loyaltyProgramsInteractor,
								  SchedulersProvider schedulersProvider,
								  TrackingEventNotifier trackingEventNotifier,
								  ExternalOfferNewCardInteractor interactor){
		this.loyaltyProgramsInteractor = loyaltyProgramsInteractor;
		this.schedulersProvider = schedulersProvider;
		this.trackingEventNotifier = trackingEventNotifier;
		this.interactor = interactor;
	}

	@Override
	public void setView(ExternalOfferNewCardContract.View view) {
		this.view = view;
	}

	/**
	 * Does nothing; the screen is set up through the overload that takes the selected program.
	 */
	@Override
	public void init(){

	}

	@Override
	public void init(LoyaltyProgramViewModel loyaltyProgramSelected) {
		this.loyaltyProgramSelected = loyaltyProgramSelected;

		view.showLoyaltyProgramImage(loyaltyProgramSelected.imagesContainer());
		view.showLoyaltyProgramName(loyaltyProgramSelected.name());

		// A non-empty method on the program is shown straight away, while null or "" leads to a
		// fetch by program id instead.
		String authenticationMethod = loyaltyProgramSelected.authenticationMethod();
		if (authenticationMethod != null && !authenticationMethod.isEmpty()) {
			view.setAuthenticationMethod(authenticationMethod);

		} else {
			// The work runs on the io scheduler and the result arrives on the ui scheduler, so the
			// view is only touched from the UI thread.
			subscription = interactor.getAuthenticationText(loyaltyProgramSelected.id())
					.subscribeOn(schedulersProvider.io())
					.observeOn(schedulersProvider.ui())
					.subscribe(authenticationText -> {
								   view.hideProgress();
								   view.enableControls();

								   view.setAuthenticationMethod(authenticationText);
							   },
							   throwable -> {
								   // On failure the error is logged and the controls are enabled
								   // again, but no authentication method is set.
								   Hipster.e(throwable);
								   view.hideProgress();
								   view.enableControls();
							   });

		}

		// Runs in both branches right after the fetch is subscribed, so it does not wait for the
		// authentication text.
		trackingEventNotifier.notifyEvent(new OfferDetailsCreateCardView(loyaltyProgramSelected));
	}

	@Override
	public void destroy() {
		// Guarding on isUnsubscribed skips a second unsubscribe, and a null subscription means the
		// method was shown directly.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}

	}

	@Override
	public void onAddCard(String cardNumber, String authenticationMethod) {
		// A number such as "   " trims to empty, so the error shows and no request is sent;
		// cardNumber must not be null because trim is called on it.
		if (cardNumber.trim().isEmpty()) {
			view.showCardNumberError();
			return;
		}

		view.showProgress();

		String name = loyaltyProgramSelected.name();
		// The numeric id becomes a string, for example 42 becomes "42", and is used for both the
		// retailer and the program id.
		String id = String.valueOf(loyaltyProgramSelected.id());

		List<Retailer> retailers = new ArrayList<>();
		retailers.add(Retailer.builder().name(name).id(id).build());

		// With no accepted scan the card is saved with the default barcode format.
		if (Strings.isNullOrEmpty(selectedFormat)) {
			selectedFormat = MyCardMapper.DEFAULT_BARCODE_FORMAT;
		}

		loyaltyProgramsInteractor.addCard(com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel.builder()
												  .loyaltyProgramId(id)
												  .name(name)
												  .imageUrl(loyaltyProgramSelected.imageUrl())
												  .cardNumber(cardNumber)
												  .barcodeFormat(selectedFormat)
												  .color("#FFFFFF")
												  .retailers(retailers)
												  .authenticationMethod(authenticationMethod)
												  .build(), false)
				.subscribeOn(schedulersProvider.io())
				.observeOn(schedulersProvider.ui())
				.subscribe(loyaltyCard -> {
					view.hideProgress();
					view.onLoyaltyCardCreated(loyaltyProgramSelected);
					trackingEventNotifier.notifyEvent(new LoyaltyCardCreateSuccess(cardNumber));
				}, throwable -> {
					view.hideProgress();
					// An ApiException shows the detail text from its error response; any other
					// error shows the generic message.
					if (throwable instanceof ApiException) {
						view.showError(((ApiException) throwable).getErrorResponse().getDetail());

					} else {
						view.showError();
					}
					// Logging happens after the view has been updated.
					Hipster.e(throwable).send();
				});
	}

	@Override
	public void onBarcodeClick() {
		view.openScanner(loyaltyProgramSelected.name());
	}

	@Override
	public void onScanned(String content, String format) {
		// A scan without content or without a format is ignored, so neither the stored format nor
		// the number field changes.
		if (Strings.isNullOrEmpty(content) || Strings.isNullOrEmpty(format)) {
			return;
		}

		selectedFormat = format;

		view.setCardNumber(content);

		// Built only for tracking: it uses the scanned number and format, has no retailers, and
		// takes the authentication method from the program, not from the fetched text.
		com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel loyaltyProgramViewModelWithScanData = com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel.builder()
				.name(loyaltyProgramSelected.name())
				.loyaltyProgramId(Long.toString(loyaltyProgramSelected.id()))
				.cardNumber(content)
				.barcodeFormat(format)
				.authenticationMethod(loyaltyProgramSelected.authenticationMethod())
				.imageUrl(loyaltyProgramSelected.imageUrl())
				.color("#FFFFFF")
				.build();
		trackingEventNotifier.notifyEvent(new LoyaltyProgramCardScanned(loyaltyProgramViewModelWithScanData));
	}

	@Override
	public void permissionDenied() {
		view.showDeniedPermissionInfo();
	}
}
