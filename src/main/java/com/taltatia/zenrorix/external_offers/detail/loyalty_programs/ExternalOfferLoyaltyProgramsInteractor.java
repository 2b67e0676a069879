/*
 * Loads one external offer's details, with its coupons reordered by a chain of sorters.
 * getOfferDetail first gets the user's cards after a sync, turning any error into an empty list
 * and dropping custom cards. It then fetches the offer, pairs it with those cards, and sorts the
 * offer's coupon list before emitting the offer.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.support.v4.util.Pair;

import com.taltatia.zenrorix.api.external_offers.response.ExternalCoupon;
import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.sort_chain.ExternalCouponSortByClipped;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.sort_chain.ExternalCouponSortByLoyaltyCard;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.sort_chain.ExternalCouponSortByName;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public class ExternalOfferLoyaltyProgramsInteractor implements ExternalOfferLoyaltyProgramsContract.Interactor {

    private final LoyaltyCardsRepository loyaltyCardsRepository;
    private final ExternalOffersRepository externalOffersRepository;

    @Inject
    ExternalOfferLoyaltyProgramsInteractor(LoyaltyCardsRepository loyaltyCardsRepository, ExternalOffersRepository externalOffersRepository) {
        this.loyaltyCardsRepository = loyaltyCardsRepository;
        this.externalOffersRepository = externalOffersRepository;
    }

    @Override
    public Single<ExternalOfferDetails> getOfferDetail(long offerId) {
        // onErrorReturn comes before the filter, so a failed card sync still lets the offer load,
        // just with no cards to rank by. toList().toSingle() collects the remaining cards into a
        // single list.
        Single<List<LoyaltyCardEntity>> myCardsAfterSyncSingle = loyaltyCardsRepository.getMyCardsAfterSync()
                .onErrorReturn(throwable -> new ArrayList<>())
                .flatMap(Observable::from)
                .filter(this::isNotCustomCard)
                .toList()
                .toSingle();
        // The offer is fetched only inside the flatMap, after the card list is ready.
        return myCardsAfterSyncSingle.flatMap(createMyCardsAndExternalOfferPair(offerId)).flatMap(this::mapToExternalOfferAndSortCoupons);
    }

    final Single<ExternalOfferDetails> mapToExternalOfferAndSortCoupons(Pair<List<LoyaltyCardEntity>, ExternalOfferDetails> loyaltyCardsAndExternalOfferPair) {
        ExternalOfferDetails externalOffer = loyaltyCardsAndExternalOfferPair.second;
        List<ExternalCoupon> coupons = externalOffer.getCoupons();
        // A null or empty coupon list is left as it is, and the offer is still returned.
        if (coupons != null && coupons.size() > 0) {
            ExternalCouponSortByLoyaltyCard byLoyaltyCardSort = new ExternalCouponSortByLoyaltyCard(loyaltyCardsAndExternalOfferPair.first);
            ExternalCouponSortByName byNameSort = new ExternalCouponSortByName();
            ExternalCouponSortByClipped byClippedSort = new ExternalCouponSortByClipped();
            // byNameSort is the head of the chain, followed by byLoyaltyCardSort and then
            // byClippedSort, and sort is called only on the head.
            byLoyaltyCardSort.setNextChain(byClippedSort);
            byNameSort.setNextChain(byLoyaltyCardSort);
            byNameSort.sort(coupons);
        }
        // This is the same offer object whose getCoupons list was handed to the sort.
        return Single.just(externalOffer);
    }

    private Func1<List<LoyaltyCardEntity>, Single<Pair<List<LoyaltyCardEntity>, ExternalOfferDetails>>> createMyCardsAndExternalOfferPair(long offerId) {
        return loyaltyCards -> {
            // toBlocking().value() waits on the thread running this flatMap. If the repository's
            // Single fails, the error is thrown here and fails the returned Single.
            ExternalOfferDetails externalOffer = externalOffersRepository.getOfferDetail(offerId).toBlocking().value();
            Pair<List<LoyaltyCardEntity>, ExternalOfferDetails> loyaltyCardsExternalOfferPair = new Pair<>(loyaltyCards, externalOffer);
            return Single.just(loyaltyCardsExternalOfferPair);
        };
    }

    protected boolean isNotCustomCard(LoyaltyCardEntity loyaltyCardEntity) {
        // isCustom returns a number. Only 0 counts as non-custom, so a card with any other value
        // is dropped.
        return loyaltyCardEntity.getLoyaltyProgram().isCustom() == 0;
    }
}
