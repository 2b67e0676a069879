/*
 * Unchecked error with no message, emitted when LocationHelper yields no user location.
 */
package com.taltatia.zenrorix.api.external_offers;

public class UserLocationNotFoundException extends RuntimeException {

}
