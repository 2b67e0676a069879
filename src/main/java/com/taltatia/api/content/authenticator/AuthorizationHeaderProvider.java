package com.taltatia.api.content.authenticator;

/**
 * {@code AuthorizationHeaderProvider} provides an Authorization header to use when making a secured
 * API call.
 */
public interface AuthorizationHeaderProvider {

    /**
     * @return The Authorization header
     */
    String getAuthorizationHeader();
}
