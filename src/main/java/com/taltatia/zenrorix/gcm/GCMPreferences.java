/*
 * Holds the settings key under which the token-sent flag is stored and read.
 */
package com.taltatia.zenrorix.gcm;

public class GCMPreferences {
	public static final String PREF_TOKEN_SENT = "token_send";
}
