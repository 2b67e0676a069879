/*
 * Reports a traffic control response missing its brochure id or page.
 */
package com.taltatia.zenrorix.repository.offer_banner;

public class SlotCampaignNotFoundException extends RuntimeException {
}
