package com.taltatia.zenrorix.api.login;

/**
 * The Cognito part of a login answer; no field of it is read.
 */
public class CognitoUserInformation {
}
