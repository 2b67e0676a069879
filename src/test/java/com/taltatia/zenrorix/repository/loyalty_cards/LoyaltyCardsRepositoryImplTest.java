/*
 * Checks loyalty programs, cards and coupons of external offers against TestBackend with the user
 * at 52.52, 13.405. A card added through the programs API is what lets clipping through the cards
 * repository succeed, and the clip shows up when offers are loaded again. The three objects are
 * fetched after the location is set.
 */
package com.taltatia.zenrorix.repository.loyalty_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.api.external_offers.UserLocationNotFoundException;
import com.taltatia.zenrorix.api.external_offers.response.ExternalCoupon;
import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;
import com.taltatia.zenrorix.api.loyalty_cards.ApiException;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgram;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApi;
import com.taltatia.zenrorix.repository.external_offers.ExternalOfferBrief;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Errors;
import backend.FromApp;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardsRepositoryImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    private LoyaltyProgramsApi programs;
    private ExternalOffersRepository offers;
    private LoyaltyCardsRepository cards;

    @Before
    public void setUp() {
        FromApp.at(52.52, 13.405);
        programs = FromApp.get(LoyaltyProgramsApi.class);
        offers = FromApp.get(ExternalOffersRepository.class);
        cards = FromApp.get(LoyaltyCardsRepository.class);
    }

    /**
     * Returns the first coupon whose merchant id matches. It throws AssertionError rather than
     * returning null, so a missing retailer fails with its id.
     */
    private static ExternalCoupon couponAt(ExternalOfferDetails offer, long retailerId) {
        for (ExternalCoupon coupon : offer.getCoupons()) {
            if (coupon.getMerchant().getId() == retailerId) {
                return coupon;
            }
        }
        throw new AssertionError("no coupon at " + retailerId);
    }

    @Test
    public void aCouponClippedToTheUsersCardShowsAsClippedOnceTheOffersAreReloaded() {
        // Loaded before any card exists. The size of four is checked later to show the earlier
        // list is unaffected by the clip.
        List<ExternalOfferBrief> near = offers.getOffers().toBlocking().value();
        assertFalse(couponAt(offers.getOfferDetail(4001).toBlocking().value(), 101).isClipped());

        // Errors.of yields null when the call succeeds. Card number FM12345678 joins the
        // "cellfire" program for retailer 101.
        assertNull(Errors.of(programs.addLoyaltyProgram("cellfire", 101, "FM12345678")));
        // The coupon id is the offer id times 1000 plus the retailer id: 4001 * 1000 + 101 =
        // 4001101.
        assertNull(Errors.of(cards.clipCouponToCard(4001 * 1000 + 101)));

        ExternalOfferDetails reloaded = offers.getOfferDetail(4001).toBlocking().value();
        assertEquals(4, near.size());
        // Only the coupon of retailer 101, which has the card, turns clipped. Retailer 102's
        // coupon of the same offer stays unclipped, and the clipped coupon names its loyalty
        // program.
        assertTrue(couponAt(reloaded, 101).isClipped());
        assertFalse(couponAt(reloaded, 102).isClipped());
        assertEquals("FreshMart Club Card", couponAt(reloaded, 101).getLoyaltyProgram().getName());
    }

    @Test
    public void theServersReasonsComeWithTheErrors() {
        // Order matters. The short number fails first, the valid card then succeeds, and a second
        // card for the same retailer's program fails. Clipping 4003103 at retailer 103 without a
        // card fails with a message naming the retailer.
        ApiException wrongNumber = (ApiException) Errors.of(programs.addLoyaltyProgram("cellfire", 101, "12345"));
        assertNull(Errors.of(programs.addLoyaltyProgram("cellfire", 101, "FM12345678")));
        ApiException twice = (ApiException) Errors.of(programs.addLoyaltyProgram("cellfire", 101, "FM87654321"));
        ApiException noCard = (ApiException) Errors.of(cards.clipCouponToCard(4003 * 1000 + 103));
        // Location is cleared only after the calls above, which still need it. Offers then fail
        // with UserLocationNotFoundException.
        FromApp.component().locationHelper().setUserLocation((UserLocation) null);
        Throwable nowhere = Errors.of(offers.getOffers());
        server.stop();
        // The backend is stopped last. An ApiException still arrives, but without a meaningful
        // server response.
        ApiException offline = (ApiException) Errors.of(programs.addLoyaltyProgram("cellfire", 103, "0123456789"));

        assertTrue(wrongNumber.hasMeaningfulErrorResponse());
        // The server's codes: -1 for a rejected card number, -2 for a program that already has a
        // card.
        assertEquals(-1, wrongNumber.getErrorResponse().getErrorCode());
        assertEquals(-2, twice.getErrorResponse().getErrorCode());
        assertTrue(noCard.getErrorReponseMessage(), noCard.getErrorReponseMessage().contains("Voltage Electronics"));
        assertTrue(nowhere instanceof UserLocationNotFoundException);
        assertFalse(offline.hasMeaningfulErrorResponse());
    }

    @Test
    public void theProgramsToAddACardOfComeWithTheirRetailers() {
        // Only the first emission is read.
        List<LoyaltyProgram> available = cards.getAllAvailableLoyaltyCards().toBlocking().first();

        // Three programs. The first is "freshmart-club", linked to retailer "101" named FreshMart,
        // and a card is how a user authenticates.
        assertEquals(3, available.size());
        assertEquals("freshmart-club", available.get(0).getId());
        assertEquals("101", available.get(0).getRetailers().get(0).id());
        assertEquals("FreshMart", available.get(0).getRetailers().get(0).name());
        assertEquals("card", available.get(0).getAuthenticationMethod());
    }
}
