package com.taltatia.zenrorix.api.login;

/**
 * The Facebook part of a login answer; no field of it is read.
 */
public class FacebookUserInformation {
}
