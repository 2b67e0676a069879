/*
 * Exposes a single Cognito id string to header-building code.
 */
package com.taltatia.common.network;

public interface ILoyaltyProgramHeaderParams {

    String getCognitoId();
}
