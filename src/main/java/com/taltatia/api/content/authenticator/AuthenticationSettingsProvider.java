/*
 * Supplies the token API base URL and the client credentials used to request tokens.
 */
package com.taltatia.api.content.authenticator;

public interface AuthenticationSettingsProvider {

    String getAuthenticationApiUrl();

    String getClientId();

    String getSecret();

}
