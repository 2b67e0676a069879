/*
 * Drives the login screen. init stores the selected program, sends its image and name to the view
 * and records a login-view tracking event. googleSignIn runs the interactor off the UI thread and
 * reports the result on the UI thread. setView must come before init or googleSignIn, because both
 * call the view without a null check. Only one sign-in subscription exists at a time, and destroy
 * cancels it.
 */
package com.taltatia.zenrorix.external_offers.detail.login;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.LoginAccountType;
import com.taltatia.zenrorix.tracking.LoginEntryPoint;
import com.taltatia.zenrorix.tracking.events.OfferDetailsLoginView;
import com.taltatia.zenrorix.tracking.events.UserLogin;

import javax.inject.Inject;

import rx.Subscription;

public class ExternalOfferLoginPresenter implements ExternalOfferLoginContract.Presenter {

    private final ExternalOfferLoginInteractor interactor;
    private final SchedulersProvider schedulersProvider;
    private final TrackingEventNotifier trackingEventNotifier;

    /**
     * Kept from init so the success callback can hand the same program back to the view.
     */
    private LoyaltyProgramViewModel selectedLoyaltyProgramViewModel;

    private ExternalOfferLoginContract.View view;
    private Subscription loginSubscription;

    @Inject
    ExternalOfferLoginPresenter(ExternalOfferLoginInteractor interactor, SchedulersProvider schedulersProvider, TrackingEventNotifier trackingEventNotifier) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void setView(ExternalOfferLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void init() {
        // the selected loyalty program is required, so init(LoyaltyProgramViewModel) is used instead
    }

    @Override
    public void init(LoyaltyProgramViewModel selectedLoyaltyProgramViewModel) {
        this.selectedLoyaltyProgramViewModel = selectedLoyaltyProgramViewModel;

        final ImagesContainer imagesContainer = selectedLoyaltyProgramViewModel.imagesContainer();
        // Without an images container the image call is skipped, so the logo stays empty.
        if (imagesContainer != null) {
            view.showLoyaltyProgramImage(imagesContainer);
        }

        view.showLoyaltyProgramName(selectedLoyaltyProgramViewModel.name());

        // The tracking event is sent on every init call, including the calls made each time the
        // fragment's view is recreated.
        trackingEventNotifier.notifyEvent(new OfferDetailsLoginView());
    }

    @Override
    public void destroy() {
        // Unsubscribing drops any pending result, so no view callback runs after destroy.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        loginSubscription = null;
    }

    @Override
    public void googleSignIn() {
        // A repeated sign-in cancels the earlier request so only the newest result reaches the
        // view.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }

        // subscribeOn io keeps sign-in, the blocking card sync and the cache clear off the main
        // thread; observeOn ui delivers the callbacks on the thread where the view may be touched.
        loginSubscription = interactor.googleSignIn()
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        .subscribe(() -> {
                                        view.googleLoginSucceed(selectedLoyaltyProgramViewModel);
                                        // Only success is tracked; a failure just calls
                                        // googleLoginFailed.
                                        trackingEventNotifier.notifyEvent(UserLogin.success(LoginAccountType.GOOGLE, LoginEntryPoint.CLIP_COUPON));
                                    },
                                        throwable -> view.googleLoginFailed());
    }

}
