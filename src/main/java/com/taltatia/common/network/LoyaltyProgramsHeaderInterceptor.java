/*
 * Sets an X-Cognito-ID header on each request from the cached Cognito id. Any existing value is
 * replaced, and at most the id's last 45 characters are kept.
 */
package com.taltatia.common.network;

import com.taltatia.common.dependency_injection.ApplicationScope;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Http interceptor for the requests to loyalty program
 **/
@ApplicationScope
public class LoyaltyProgramsHeaderInterceptor implements Interceptor {

    /**
     * The max length of the user_id
     */
    private static final int MAX_USER_ID_LENGTH = 45;
    private LoyaltyProgramHeaderParams headerParams;

    @Inject
    public LoyaltyProgramsHeaderInterceptor(LoyaltyProgramHeaderParams headerParams) {
        this.headerParams = headerParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String cognitoId = headerParams.getCognitoId();
        String userId = truncateToUserId(cognitoId);

        // Calling removeHeader before addHeader leaves exactly one X-Cognito-ID. A missing id
        // still sends the header, with an empty value.
        Request.Builder requestWithUserAgentBuilder = originalRequest.newBuilder()
                .removeHeader("X-Cognito-ID")
                .addHeader("X-Cognito-ID", userId);

        return chain.proceed(requestWithUserAgentBuilder.build());
    }

    /**
     * Keeps the tail of the id. A 50-character id gives firstChar 5 and returns its last 45
     * characters, while a 30-character id gives max(-15, 0) = 0 and is returned whole. A null id
     * becomes "".
     */
    String truncateToUserId(String cognitoId) {
        String userId;

        if (cognitoId == null) {
            userId = "";
        } else {
            int firstChar = Math.max(cognitoId.length() - MAX_USER_ID_LENGTH, 0);
            userId = cognitoId.substring(firstChar);
        }
        return userId;
    }
}
