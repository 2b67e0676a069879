/*
 * Supplies the text used to share an offer from its id, page, title and retailer.
 */
package com.taltatia.zenrorix.sharing;

public interface SharingCopyProvider {

    String getOfferSharingCopy(long offerId, int offerPageNumber, String title, String retailerName);

}
