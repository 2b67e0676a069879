/*
 * Moves coupons whose merchant matches a retailer of one of the given loyalty cards ahead of the
 * rest, then forwards the list to the next link. The card list comes from the constructor and is
 * only read. When it is null or empty, the list is passed on unsorted. The comparator matches each
 * coupon through findMyCard, which scans the cards with isMerchantExistsInMyCards.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs.sort_chain;

import com.taltatia.zenrorix.api.external_offers.response.ExternalCoupon;
import com.taltatia.zenrorix.api.external_offers.response.Merchant;
import com.taltatia.zenrorix.api.loyalty_cards.Retailer;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyProgramEntity;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import java.util.Collections;
import java.util.List;

public class ExternalCouponSortByLoyaltyCard implements ExternalCouponSortChain {

    private ExternalCouponSortChain chain;
    private final List<LoyaltyCardEntity> myLocalLoyaltyCards;

    public ExternalCouponSortByLoyaltyCard(List<LoyaltyCardEntity> myLoyaltyCards) {
        myLocalLoyaltyCards = myLoyaltyCards;
    }

    @Override
    public void setNextChain(ExternalCouponSortChain nextChain) {
        chain = nextChain;
    }

    @Override
    public void sort(List<ExternalCoupon> externalCoupons) {
        if (externalCoupons != null) {
            if (myLocalLoyaltyCards == null || myLocalLoyaltyCards.size() == 0) {
                if (chain != null) {
                    chain.sort(externalCoupons);
                }
                // Returning here keeps the list from being forwarded a second time below.
                return;
            }

            // Coupons whose merchant matches one of my local loyalty cards come first
            Collections.sort(externalCoupons, (coupon1, coupon2) -> {
                // A coupon with no loyalty program or no merchant counts as not matching a card.
                int result;
                // Both lookups rerun on every comparison, and each one scans the whole card list.
                Optional<LoyaltyCardEntity> o1Card = findMyCard(coupon1);
                Optional<LoyaltyCardEntity> o2Card = findMyCard(coupon2);

                // Only a difference in matching decides the order. Two matching or two
                // non-matching coupons compare equal and, since the sort is stable, keep their
                // order.
                if (o1Card.isPresent() && !o2Card.isPresent()) {
                    result = -1;
                } else if (!o1Card.isPresent() && o2Card.isPresent()) {
                    result = 1;
                } else {
                    result = 0;
                }
                return result;
            });
        }

        if (chain != null) {
            chain.sort(externalCoupons);
        }
    }

    private Optional<LoyaltyCardEntity> findMyCard(ExternalCoupon coupon) {
        Merchant merchant = coupon.getMerchant();
        if (coupon.getLoyaltyProgram() == null || merchant == null) {
            return Optional.absent();
        }
        final long merchantId = merchant.getId();
        // Yields the first card that matches, or absent when none does.
        return Iterables.tryFind(myLocalLoyaltyCards, myCard -> isMerchantExistsInMyCards(myCard, merchantId));
    }

    /**
     * Compares the merchant id, as a decimal string, with the id of the first retailer of the
     * card's program only. Merchant 42 matches a first retailer with id "42", and later retailers
     * are never checked. A null card, a null program, or a null or empty retailer list does not
     * match.
     */
    private static boolean isMerchantExistsInMyCards(LoyaltyCardEntity myCard, long couponMerchantId) {
        LoyaltyProgramEntity myLocalLoyaltyProgram = myCard != null ? myCard.getLoyaltyProgram() : null;
        return myCard != null && myLocalLoyaltyProgram != null && myLocalLoyaltyProgram.getRetailers() != null
                && myLocalLoyaltyProgram.getRetailers().size() > 0
                && String.valueOf(couponMerchantId).equals(myLocalLoyaltyProgram.getRetailers().get(0).id());
    }

}
