package com.taltatia.zenrorix.repository.external_offers;

/**
 * Is thrown when an external_offerDetail was not found by its id. This exception is thrown by {@link ExternalOffersRepository}.
 */
public class ExternalOfferNotFoundException extends Exception {
}
