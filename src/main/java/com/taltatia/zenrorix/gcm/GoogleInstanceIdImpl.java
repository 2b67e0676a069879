/*
 * Gets and deletes the instance token through Play Services' InstanceID, using the GCM scope and
 * the sender id constant. Play Services availability is checked again on each call. If the result
 * is not SUCCESS, getToken returns an empty string and deleteToken does nothing.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import javax.inject.Inject;

class GoogleInstanceIdImpl implements GoogleInstanceId {
	private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

	private Context mContext;
	private GoogleApiAvailability mGoogleApiAvailability;

	@Inject
	public GoogleInstanceIdImpl(Context context) {
		mContext = context;
		mGoogleApiAvailability = GoogleApiAvailability.getInstance();
	}

	@Override
	public String getToken() throws IOException {
		// The empty string returned when Play Services is unavailable is what GcmManagerImpl's
		// blocking getter replaces with "0000".
		return  mGoogleApiAvailability.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS ?
				InstanceID.getInstance(mContext).getToken(GCM_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null) : "";
	}

	@Override
	public void deleteToken() throws IOException {
		if (mGoogleApiAvailability.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
			InstanceID.getInstance(mContext).deleteToken(GCM_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE);
		}
	}
}
