package com.taltatia.zenrorix.onboarding;

/**
 * Holds the keys for onboarding preferences. It has constants only and no state.
 */
public class OnboardingPreferences {
    /**
     * Key to indicate whether the onboarding should be shown
     */
    public static final String PREFS_KEY_SHOW_TOUR = "show_tour";
}
