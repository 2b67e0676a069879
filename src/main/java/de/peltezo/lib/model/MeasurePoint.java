/*
 * Survey measure point built from a type and a Context, either directly or by parsing a
 * LocaleRequest's JSON body. The sample and app identifiers are not held per object. Setters write
 * them to DataStorage under shared keys, and getters read storage once and cache the result. The
 * survey invitation id is set in the field and falls back to storage only while it is null.
 */
package de.peltezo.lib.model;

import android.content.Context;

import de.peltezo.lib.MeasurePointType;
import de.peltezo.lib.utils.DataStorage;
import de.peltezo.lib.utils.IRLogger;

import org.json.JSONObject;

public final class MeasurePoint {
	private static final String TAG = MeasurePoint.class.getCanonicalName();
	
	private MeasurePointType _measurePointType;
	private Context _context;
	private String _sampleIdentifier;
	private String _appIdentifier;
	private String _surveyInvitationId;
	private long _timestamp;

	private MeasurePoint(MeasurePointType measurePointType, Context context) {
		_measurePointType = measurePointType;
		_context = context;
	}

	public static MeasurePoint createByType(MeasurePointType type, Context context) {

		MeasurePoint p = new MeasurePoint(type, context);

		return p;
	}

	public static MeasurePoint createByLocaleRequest(Context context,
			LocaleRequest localeRequest) {
		MeasurePoint measurePoint = null;
		try {
			JSONObject json = new JSONObject(localeRequest.getPostParams());
			MeasurePointType type = null;
			// Reverses the codes written by LocaleRequest.createFromMeasurePoint; an unknown code
			// leaves type null.
			switch (json.getInt("type")) {
			case 3:
				type = MeasurePointType.PARTICIPATE;
				break;
			case 1:
				type = MeasurePointType.SHOW;
				break;
			case 2:
				type = MeasurePointType.DOES_NOT_PARTICIPATE;
				break;
			}

			measurePoint = MeasurePoint.createByType(type,
					context);
			// These two setters write to DataStorage, so rebuilding a stored request overwrites
			// the shared app and sample identifiers.
			measurePoint.setAppIdentifier(json.getString("appIdentifier"));
			measurePoint.setSampleIdentifier(json.getString("sampleIdentifier"));
			measurePoint.setSurveyInvitationId(json.getString("surveyInvitationId"));
			measurePoint.setTimestamp(localeRequest.getTimestamp());
		} catch (Exception e) {
			IRLogger.LogDebugMessage(TAG, e.getMessage());
			return null;
		}

		return measurePoint;
	}

	public final MeasurePointType getMeasurePointType() {
		return _measurePointType;
	}

	public final void setSampleIdentifier(String sampleIdentifier) {
		DataStorage
				.setValue(this._context, "sampleIdentifier", sampleIdentifier);
	}

	public final String getSampleIdentifier() {
		// After the first read the value is cached, so a later setSampleIdentifier on the same
		// object is not seen by this getter.
		if (_sampleIdentifier == null) {
			_sampleIdentifier = DataStorage.getStringValue(_context,
					"sampleIdentifier");
		}

		return _sampleIdentifier;
	}

	public final void setAppIdentifier(String appIdentifier) {
		DataStorage.setValue(this._context, "appIdentifier", appIdentifier);
	}

	public final String getAppIdentifier() {
		if (_appIdentifier == null) {
			_appIdentifier = DataStorage.getStringValue(_context,
					"appIdentifier");
		}

		return _appIdentifier;
	}

	public final long get_timestamp() {
		// Zero means unset: the first call stamps the current time and later calls return that
		// same value.
		if (_timestamp == 0) {
			_timestamp = System.currentTimeMillis();
		}

		return _timestamp;
	}

	public final void setTimestamp(long timestamp) {
		_timestamp = timestamp;
	}

	public final void setSurveyInvitationId(String surveyInvitationId) {
		_surveyInvitationId = surveyInvitationId;
	}

	public final String getSurveyInvitationId() {
		if (_surveyInvitationId == null) {
			_surveyInvitationId = DataStorage.getStringValue(_context,
					"surveyInvitationId");
		}

		return _surveyInvitationId;
	}
}
