/*
 * Drives the card detail screen. After a view attaches, it fetches one card, either by id or by
 * number plus loyalty program, on the io scheduler and delivers the result on the ui scheduler. It
 * then fills the view and asks it to draw the card's barcode or QR code. Fetch subscriptions
 * collect in one CompositeSubscription that onDestroyView cancels and drops, and the next
 * onViewCreated creates a new one. The last loaded model is kept for the click handlers, and the
 * screen width read at construction sizes the code image.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.api.loyalty_cards.Retailer;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.google.common.base.Enums;
import com.google.common.base.Optional;
import com.google.zxing.BarcodeFormat;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MyCardDetailPresenter implements MyCardDetailContract.Presenter {

    private final MyCardDetailContract.Interactor interactor;
    private final SchedulersProvider schedulersProvider;
    private MyCardDetailContract.View view;
    /**
     * Set by updateView on each successful load and null until then.
     */
    private MyCardViewModel myCardViewModel;
    /**
     * Display width in pixels, read once; later width changes are not picked up.
     */
    private final int screenWidth;
    private CompositeSubscription compositeSubscription;

    @Inject
    MyCardDetailPresenter(final Context context,
                          final MyCardDetailContract.Interactor interactor,
                          final SchedulersProvider schedulersProvider) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        this.screenWidth = getScreenWidth(context);
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onViewCreated(MyCardDetailContract.View view,
                              String myCardId) {
        this.view = view;
        // An unsubscribed CompositeSubscription at once unsubscribes anything added to it, so a
        // new one is needed after onDestroyView.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        getMyCard(myCardId);
    }

    @Override
    public void onViewCreated(MyCardDetailContract.View view,
                              String myCardNumber,
                              String loyaltyProgramId) {
        this.view = view;
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        Subscription subscription = interactor.getMyNonCustomCard(myCardNumber, loyaltyProgramId)
                                              .subscribeOn(schedulersProvider.io())
                                              .observeOn(schedulersProvider.ui())
                                              .subscribe(this::showCardViewModel,
                                                      this::showCardFetchError);
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        // Cancels in-flight fetches so no result reaches a destroyed view; the null tells
        // onViewCreated to recreate the field.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    @Override
    public void onShowBrochuresClicked() {
        if (myCardViewModel != null) {
            final List<Retailer> retailers = myCardViewModel.retailers();
            // Only the first retailer's name is used; nothing happens with no retailers or no
            // loaded card.
            if (!retailers.isEmpty()) {
                view.showCardBrochures(retailers.get(0).name());
            }
        }
    }

    @Override
    public void onShowOffersClicked() {
        // Passes the stored model as is, which is null if no load has finished.
        view.showOffers(myCardViewModel);
    }

    private void getMyCard(final String id) {
        final Subscription subscription =
                interactor.getMyCard(id)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        .subscribe(this::showCardViewModel, this::showCardFetchError);
        compositeSubscription.add(subscription);
    }

    final void showCardViewModel(MyCardViewModel cardViewModel) {
        if (view != null) {
            view.hideProgress();
            updateView(cardViewModel);
            // Matches the model's format string against BarcodeFormat constant names, such as
            // "QR_CODE"; an unknown name gives absent, so no code image is requested, though the
            // view was already updated.
            final Optional<BarcodeFormat> formatOptional =
                    Enums.getIfPresent(BarcodeFormat.class, cardViewModel.barcodeFormat());
            if (formatOptional.isPresent()) {
                final BarcodeFormat format = formatOptional.get();
                final int width;
                final int height;
                // QR codes are square: on a 1080 px screen both sides are (int)(1080*0.7) = 756.
                if (format == BarcodeFormat.QR_CODE) {
                    width = height = getQrCodeWidth();
                } else {
                    // On a 1080 px screen, width is (int)(1080*0.75) = 810 and height is
                    // (int)(810*0.7) = 567.
                    width = getBarCodeWidth();
                    height = getBarCodeHeight();
                }
                view.generateCodeImage(cardViewModel.cardNumber(), format, width, height);
            }
        }
    }

    private void updateView(final MyCardViewModel cardViewModel) {
        // Stored before the view check, so the click handlers see it even without a view.
        myCardViewModel = cardViewModel;
        if (view != null) {
            // Custom cards get no image and neither link, only the brand color.
            if (!myCardViewModel.isCustomCard()) {
                final String imageUrl = myCardViewModel.imageUrl();
                view.setImageUrl(imageUrl);
                if (interactor.isExternalOffersEnabled()) {
                    view.showOffersLink();
                } else {
                    view.showBrochuresLink();
                }
            }
            view.setBrandColor(myCardViewModel.imageBgColor());
        }
    }

    final void showCardFetchError(Throwable throwable) {
        if (view != null) {
            view.hideProgress();
            view.showError(throwable.getMessage());
        }
        // Logged whether or not a view is attached.
        Hipster.e(throwable, "getMyCardFailed");
    }

    private int getScreenWidth(final Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getQrCodeWidth() {
        return (int) (screenWidth * 0.7);
    }

    private int getBarCodeWidth() {
        return (int) (screenWidth * 0.75);
    }

    private int getBarCodeHeight() {
        return (int) (getBarCodeWidth() * 0.7);
    }
}
