/*
 * Contract for fetching and deleting the instance token; both calls may fail with IOException.
 */
package com.taltatia.zenrorix.gcm;

import java.io.IOException;

public interface GoogleInstanceId {
	String getToken() throws IOException;

	void deleteToken() throws IOException;
}
