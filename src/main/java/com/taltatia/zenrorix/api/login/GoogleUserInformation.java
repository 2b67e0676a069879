package com.taltatia.zenrorix.api.login;

/**
 * The Google part of a login answer; no field of it is read.
 */
public class GoogleUserInformation {
}
