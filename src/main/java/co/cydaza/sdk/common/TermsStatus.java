/*
 * Three states, returned by CydazaSdk.getTermsStatus as read from AgreementManager.
 */
package co.cydaza.sdk.common;

/**
 * State of the user's answer to the SDK's Terms of Use.
 */
public enum TermsStatus {
    NOT_ACCEPTED,
    SHOWN_NOT_ACCEPTED,
    ACCEPTED
}
