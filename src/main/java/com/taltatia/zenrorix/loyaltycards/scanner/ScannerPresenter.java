/*
 * Keeps the scanner screen's camera settings and runs a tooltip that the view shows a few seconds
 * after the camera starts and hides again later. onCreate must be called first: it stores the view
 * and either takes the saved settings or builds defaults (flash off, autofocus on, camera id 0).
 * onResume starts the camera with the stored camera id and schedules two delayed one-shot
 * emissions, each delivered on the UI scheduler. onPause cancels both. A scan result is passed
 * straight back to the view's finish.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class ScannerPresenter implements ScannerContract.Presenter {
	/**
	 * Both delays start in the same onResume call, so the tooltip appears after 5 s and is hidden
	 * after 25 s, staying visible for about 20 s.
	 */
	private static final int hideLatencySeconds = 25;
	private static final int showLatencySeconds = 5;

	private ScannerContract.View view;
	private StateModel stateModel;

	private final SchedulersProvider schedulersProvider;
	private Subscription toolTipShowSubscription;
	private Subscription toolTipHideSubscription;

	@Inject
	ScannerPresenter(final SchedulersProvider schedulersProvider) {
		this.schedulersProvider = schedulersProvider;
	}

	@Override
	public void onCreate(ScannerContract.View view, StateModel savedState) {
		this.view = view;

		if (savedState != null) {
			stateModel = savedState;
		} else {
			stateModel = StateModel.builder()
					   .flash(false)
					   .autoFocus(true)
					   .cameraId(0)
					   .build();
		}
	}

	/**
	 * The Subscription is kept in a field so onPause can cancel it; if the screen pauses within 25
	 * s, hideTooltip never runs.
	 */
	private void initToolTipCounterToHide() {
		if (view != null) {
			toolTipHideSubscription = getTooltipObservable()
							  .delay(hideLatencySeconds, TimeUnit.SECONDS)
							  .subscribeOn(schedulersProvider.io())
							  .observeOn(schedulersProvider.ui())
							  .subscribe((aVoid) -> view.hideTooltip());
		}
	}

	/**
	 * Same as the hide timer but with the shorter delay; a pause within the first 5 s means
	 * showTooltip is never called for this resume.
	 */
	private void initToolTipCounterToShow() {
		if (view != null) {
			toolTipShowSubscription = getTooltipObservable()
							  .delay(showLatencySeconds, TimeUnit.SECONDS)
							  .subscribeOn(schedulersProvider.io())
							  .observeOn(schedulersProvider.ui())
							  .subscribe((aVoid) -> view.showTooltip());
		}
	}

	/**
	 * Emits a single null item and completes; only when that one emission arrives matters, and the
	 * delay operator shifts it.
	 */
	private Observable<Void> getTooltipObservable() {
		return Observable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				return null;
			}
		});
	}

	@Override
	public void onResume() {
		if (view != null) {
			view.startCamera(stateModel.cameraId());
			// Each resume creates fresh subscriptions and overwrites the fields, so any earlier
			// subscriptions must already have been cancelled by onPause.
			initToolTipCounterToShow();
			initToolTipCounterToHide();
		}
	}

	@Override
	public StateModel getStateModel() {
		return stateModel;
	}

	@Override
	public void handleResult(String rawResult, String format) {
		if (view != null)
			view.finish(rawResult, format);
	}

	@Override
	public void onPause() {
		if (view != null) {
			// Null checks cover a pause that comes before any resume has created the
			// subscriptions.
			if (toolTipHideSubscription != null)
				toolTipHideSubscription.unsubscribe();

			if (toolTipShowSubscription != null)
				toolTipShowSubscription.unsubscribe();
		}
	}
}
