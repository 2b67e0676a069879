package com.taltatia.zenrorix.user_support;

import android.app.Activity;

/**
 * The user support: help center and contact form. The support SDK itself is not part of the app;
 * the contact form is a message to the support address that carries the user's identity.
 */
public interface Zendesk {

    /**
     * Sets up the user's identity for support requests. Called once at app start, off the main
     * thread.
     */
    void initialize();

    /**
     * Opens a new support request with the given subject and text, which the user completes and
     * sends.
     */
    void openContactUs(Activity activity, String subject, String text);
}
