/*
 * Places a login can start from, each paired with a fixed string label held in entryPointString.
 */
package com.taltatia.zenrorix.tracking;

public enum LoginEntryPoint {
    ONBOARDING("Onboarding"),
    MENU("Menu"),
    LOYALTY_CARDS("LoyaltyCards"),
    CLIP_COUPON("ClipCoupon");

    public final String entryPointString;

    LoginEntryPoint(String entryPointString) {
        this.entryPointString = entryPointString;
    }
}
