/*
 * Loads one external offer through the interactor and turns each of its coupons into a
 * LoyaltyProgramViewModel. It appends one empty footer model and shows at most FIRST_SHOW_LIMIT
 * items on the view until more are requested. setView must come before setOfferId, because the
 * subscriber calls the view on the UI scheduler. The first map step stores the offer in
 * offerDetails, and couponToLoyaltyProgramViewModel reads it afterwards to name each coupon.
 * doOnNext saves the whole list, footer included, for moreItemRequested, and destroy ends the load
 * and drops the view.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import com.taltatia.api.content.model.BaseImage;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.api.external_offers.response.ExternalCoupon;
import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;
import com.taltatia.zenrorix.api.external_offers.response.Loyalty;
import com.taltatia.zenrorix.api.external_offers.response.Merchant;
import com.taltatia.zenrorix.api.images.ImageWithDimensions;
import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.google.common.collect.Lists;

import de.zenrorix.android.BuildConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ExternalOfferLoyaltyProgramsPresenter implements ExternalOfferLoyaltyProgramsContract.Presenter {
    /**
     * Count of items shown on first display: a 6-item list shows items 0 to 3 with the more flag
     * true, while a 3-item list shows all three with the flag false.
     */
    private static final int FIRST_SHOW_LIMIT = 4;
    private ExternalOfferLoyaltyProgramsContract.View view;
    /**
     * Full list including the footer model, or null when the list was null or empty; written on
     * the io scheduler inside doOnNext.
     */
    private List<LoyaltyProgramViewModel> cachedLoyaltyProgramViewModels;
    private Subscription subscription;
    private final ExternalOfferLoyaltyProgramsInteractor interactor;
    private final SchedulersProvider schedulersProvider;
    /**
     * Set by the first map step before any coupon is mapped, so couponName can use the offer name
     * rather than the merchant name.
     */
    private ExternalOfferDetails offerDetails;

    @Inject
    ExternalOfferLoyaltyProgramsPresenter(
            SchedulersProvider schedulersProvider,
            ExternalOfferLoyaltyProgramsInteractor interactor) {
        this.schedulersProvider = schedulersProvider;
        this.interactor = interactor;
    }

    @Override
    public void setView(ExternalOfferLoyaltyProgramsContract.View view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void moreItemRequested() {
        // Sends a copy of the whole cached list with the more flag false, so this only has a list
        // to show once setOfferId has delivered one.
        final List<LoyaltyProgramViewModel> allRetailers = new ArrayList<>(cachedLoyaltyProgramViewModels);

        view.displayLoyaltyPrograms(allRetailers, false);
    }

    @Override
    public void destroy() {
        // Unsubscribing stops a load still in progress from calling the view after it is dropped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        view = null;
    }

    @Override
    public void setOfferId(long offerId) {
        // Chain: fetch details, emit each coupon, map each to a model, gather them back in order
        // with toList, then append the footer; the work runs on io and the result is delivered on
        // ui.
        subscription = interactor.getOfferDetail(offerId)
                .map(new Func1<ExternalOfferDetails, List<ExternalCoupon>>() {
                    @Override
                    public List<ExternalCoupon> call(ExternalOfferDetails externalOfferDetails) {
                        offerDetails = externalOfferDetails;
                        return externalOfferDetails.getCoupons();
                    }
                })
                .flatMapObservable(new Func1<List<ExternalCoupon>, Observable<ExternalCoupon>>() {
                    @Override
                    public Observable<ExternalCoupon> call(List<ExternalCoupon> externalCoupons) {
                        return Observable.from(externalCoupons);
                    }
                })
                .map(new Func1<ExternalCoupon, LoyaltyProgramViewModel>() {
                    @Override
                    public LoyaltyProgramViewModel call(ExternalCoupon externalCoupon) {
                        return couponToLoyaltyProgramViewModel(externalCoupon);
                    }
                })
                .toList()
                .map(
                        new Func1<List<LoyaltyProgramViewModel>, List<LoyaltyProgramViewModel>>() {
                            @Override
                            public List<LoyaltyProgramViewModel> call(List<LoyaltyProgramViewModel> loyaltyProgramViewModels) {
                                // After this step the list has at least one item, so zero coupons
                                // still yields a single footer model.
                                return addFooterItem(loyaltyProgramViewModels);
                            }
                        }
                )
                .doOnNext(new Action1<List<LoyaltyProgramViewModel>>() {
                    @Override
                    public void call(List<LoyaltyProgramViewModel> loyaltyProgramViewModels) {
                        cachedLoyaltyProgramViewModels =
                                loyaltyProgramViewModels != null && loyaltyProgramViewModels.size() > 0 ? new ArrayList<>(loyaltyProgramViewModels) : null;
                    }
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(new Action1<List<LoyaltyProgramViewModel>>() {
                               @Override
                               public void call(List<LoyaltyProgramViewModel> loyaltyProgramViewModels) {
                                   if (loyaltyProgramViewModels == null ||
                                           loyaltyProgramViewModels.size() == 0) {
                                       view.showEmptyView();
                                   } else {
                                       int size = loyaltyProgramViewModels.size();
                                       // subList is a view over the delivered list, so no copy is
                                       // made; the second argument tells the view whether hidden
                                       // items remain.
                                       List<LoyaltyProgramViewModel> list = size > FIRST_SHOW_LIMIT ? loyaltyProgramViewModels.subList(0, FIRST_SHOW_LIMIT) : loyaltyProgramViewModels;
                                       view.displayLoyaltyPrograms(list, size > FIRST_SHOW_LIMIT);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any failure in fetching, parsing or mapping ends the chain here,
                                // leaving the view empty and logging the cause.
                                view.showEmptyView();
                                Hipster.e(throwable);
                            }
                        });
    }

    final LoyaltyProgramViewModel couponToLoyaltyProgramViewModel(ExternalCoupon coupon) {
        // Stays -1 for unclipped coupons and when the expiry date fails to parse.
        int daysUntilExpires = -1;
        if (coupon.isClipped()) {
            try {
                // Parses the expiry in the default time zone, since the pattern has no zone, and
                // takes whole days left; toDays truncates, so 2.9 days ahead gives 2 and an
                // already passed expiry gives zero or less.
                daysUntilExpires = (int) TimeUnit.MILLISECONDS.toDays(
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", BuildConfig.locale).parse(coupon.getExpiryDate()).getTime() -
                                Calendar.getInstance().getTimeInMillis());
            } catch (ParseException e) {
                Hipster.e(e);
            }
        }
        Loyalty loyalty = coupon.getLoyaltyProgram();
        Merchant merchant = coupon.getMerchant();
        // The first merchant image supplies imageUrl, and all parseable merchant images go into
        // the images container.
        List<BaseImage> merchantImages = merchant.getImages();
        return LoyaltyProgramViewModel.builder()
                .clipped(coupon.isClipped())
                .imagesContainer(ImagesContainer.withMDpiDensity(mapImagesToImageWithDimensions(merchantImages)))
                .imageUrl(merchantImages.get(0).getUrl())
                .name(merchant.getName())
                .id(loyalty.getId())
                .couponId(coupon.getId())
                .couponName(offerDetails != null ? offerDetails.getName() : coupon.getMerchant().getName())
                .daysUntilExpires(daysUntilExpires)
                .authenticationMethod("")
                .build();
    }

    /**
     * Returns a new list with one empty model appended and leaves the input unchanged, so 3 models
     * become 4.
     */
    final List<LoyaltyProgramViewModel> addFooterItem(List<LoyaltyProgramViewModel> loyaltyProgramViewModels) {
        ArrayList<LoyaltyProgramViewModel> loyaltyPrograms = Lists.newArrayList(loyaltyProgramViewModels);
        loyaltyPrograms.add(LoyaltyProgramViewModel.createEmptyModel().build());

        return loyaltyPrograms;
    }

    /**
     * Reads each image's size as "WIDTHxHEIGHT", so "320x240" becomes width 320 and height 240,
     * and keeps the input order.
     */
    private List<ImageWithDimensions> mapImagesToImageWithDimensions(List<BaseImage> images) {
        List<ImageWithDimensions> imageWithDimensions = new LinkedList<>();
        for (BaseImage image : images) {
            String size = image.getSize();
            String[] sizes = size.split("x");

            // Sizes that do not split into exactly two parts are skipped without logging.
            if (sizes.length == 2) {
                try {
                    int width = Integer.parseInt(sizes[0]);
                    int height = Integer.parseInt(sizes[1]);
                    imageWithDimensions
                            .add(ImageWithDimensions.builder()
                                    .height(height)
                                    .width(width)
                                    .url(image.getUrl())
                                    .build());
                } catch (NumberFormatException nfe) {
                    // Parts that are not integers are logged and that image is left out.
                    Hipster.e(nfe, "Invalid image size %s for %s", image.getSize(), image.getUrl());
                }
            }
        }

        return imageWithDimensions;
    }
}
