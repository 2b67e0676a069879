/*
 * Unchecked exception with only the implicit constructor, so it carries no message.
 */
package com.taltatia.zenrorix.repository.loyalty_cards;

public class LoyaltyCardNotFoundException extends RuntimeException {
}
