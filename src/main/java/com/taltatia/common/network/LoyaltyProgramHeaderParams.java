/*
 * Reads the cached Cognito id from CognitoRepository on every call without storing it, so each
 * request gets the value cached at the moment it is sent.
 */
package com.taltatia.common.network;

import com.taltatia.zenrorix.repository.login.CognitoRepository;

import javax.inject.Inject;

public class LoyaltyProgramHeaderParams implements ILoyaltyProgramHeaderParams {

    private final CognitoRepository cognitoRepository;

    @Inject
    public LoyaltyProgramHeaderParams(CognitoRepository cognitoRepository) {
        this.cognitoRepository = cognitoRepository;
    }

    @Override
    public String getCognitoId() {
        return cognitoRepository.getCachedCognitoId();
    }
}
