/*
 * Checks offer banners from TestBackend, and the resolution of a banner's slot link into a link to
 * a brochure page. Banners are loaded first, and one of them is then passed to resolveSlotLink.
 * Its result depends on the slot having a campaign and on the user location set in setUp.
 */
package com.taltatia.zenrorix.repository.offer_banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.api.external_offers.UserLocationNotFoundException;
import com.taltatia.common.location.UserLocation;

import java.util.Date;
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
public class OfferBannerRepositoryImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    private OfferBannerRepository repository;

    @Before
    public void setUp() {
        FromApp.at(52.52, 13.405);
        repository = FromApp.get(OfferBannerRepository.class);
    }

    @Test
    public void aBannersSlotLinkLeadsToTheCampaignsBrochurePage() {
        List<OfferBanner> banners = repository.getOfferBanners().toBlocking().first();
        OfferBanner current = banners.get(0);

        OfferBanner resolved = repository.resolveSlotLink(current).toBlocking().first();

        assertEquals(2, banners.size());
        // The list holds two banners, the first still valid and the second already expired.
        // Expired banners are not dropped.
        assertTrue(current.getValidUntil().after(new Date()) && banners.get(1).getValidUntil().before(new Date()));
        // Images are nested by device, orientation and density. The phone portrait xhdpi image
        // must end in "/720x240.png".
        assertTrue(current.getImages().get("phone").get("portrait").get("xhdpi").endsWith("/720x240.png"));
        // The slot resolves to brochure 2002, page 1.
        assertEquals("brochures://brochureviewer/2002/1", resolved.getLink());
    }

    @Test
    public void aSlotWithoutCampaignOrWithoutLocationFails() {
        OfferBanner banner = repository.getOfferBanners().toBlocking().first().get(0);
        // Slot 7999 has no campaign in the backend data.
        banner.setLink("brochures://slot/7999");
        Throwable noCampaign = Errors.of(repository.resolveSlotLink(banner));
        // The same banner, with location cleared, fails for the missing location rather than the
        // missing campaign. So the location is checked first.
        FromApp.component().locationHelper().setUserLocation((UserLocation) null);
        Throwable noLocation = Errors.of(repository.resolveSlotLink(banner));

        assertTrue(String.valueOf(noCampaign), noCampaign instanceof SlotCampaignNotFoundException);
        assertTrue(noLocation instanceof UserLocationNotFoundException);
    }
}
