/*
 * Declares a social login call that completes or fails without returning any body.
 */
package com.taltatia.zenrorix.api.login;

import rx.Completable;

public interface LoginApi {
    Completable loginSocial(
            final String social,
            final String cognitoOpenIdToken,
            final String googleToken,
            final String installationId);
}
