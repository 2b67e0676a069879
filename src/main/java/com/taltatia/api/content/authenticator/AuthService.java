/*
 * Source of JWT access tokens; OkHttpAuthService fetches them over HTTP.
 */
package com.taltatia.api.content.authenticator;

public interface AuthService {
    JwtToken getToken();
}
