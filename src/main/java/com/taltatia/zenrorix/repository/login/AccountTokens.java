/*
 * Immutable holder that pairs a Cognito JWT with a Google OAuth token; only classes in this
 * package can build one.
 */
package com.taltatia.zenrorix.repository.login;

public class AccountTokens {

    public final String congnitoToken;
    public final String googleOAuthToken;

    /**
     * The first argument is stored in the field named congnitoToken.
     */
    AccountTokens(String cognitoJWT, String googleOAuthToken) {
        this.congnitoToken = cognitoJWT;
        this.googleOAuthToken = googleOAuthToken;
    }

}
