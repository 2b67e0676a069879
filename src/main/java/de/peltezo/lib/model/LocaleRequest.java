/*
 * Request record with an id, a kind, a timestamp and a JSON body string. createFromMeasurePoint
 * builds a MEASUREPOINT request. Its body holds a numeric type code plus the sample, app and
 * survey invitation identifiers.
 */
package de.peltezo.lib.model;

import de.peltezo.lib.utils.IRLogger;

import org.json.JSONObject;

public class LocaleRequest {

	public enum RequestKind {
		MEASUREPOINT, OPTOUT, OPTIN
	}
	
	private String postParams = "";
	
	private long id;
	private RequestKind kind;
	private long timestamp;
	
	public static LocaleRequest createFromMeasurePoint(MeasurePoint measurePoint){
		LocaleRequest localeRequest = new LocaleRequest();
		localeRequest.setKind(RequestKind.MEASUREPOINT);
		
		JSONObject json = new JSONObject();
		// PARTICIPATE maps to 3, SHOW to 1 and DOES_NOT_PARTICIPATE to 2, the codes
		// MeasurePoint.createByLocaleRequest reverses; any other type keeps 0.
		int type = 0;
		switch (measurePoint.getMeasurePointType()) {
		case PARTICIPATE:
			type = 3;
			break;
		case SHOW:
			type = 1;
			break;
		case DOES_NOT_PARTICIPATE:
			type = 2;
			break;
		}
		
		try {
			json.put("type", type);
			json.put("sampleIdentifier", measurePoint.getSampleIdentifier());
			json.put("appIdentifier", measurePoint.getAppIdentifier());
			json.put("surveyInvitationId", measurePoint.getSurveyInvitationId());
			// get_timestamp stamps the current time on a point whose timestamp is still 0, so that
			// time is stored here.
			localeRequest.setTimestamp(measurePoint.get_timestamp());
			localeRequest.setPostParams(json.toString());
		} catch (Exception e) {
			// If any put fails, the request is still returned, with postParams left as the empty
			// string.
			IRLogger.LogErrorMessage("LOCALREQUEST ERROR", e.getMessage());
		}
		
		return localeRequest;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public RequestKind getKind() {
		return kind;
	}

	public void setKind(RequestKind kind) {
		this.kind = kind;
	}

	public String getPostParams() {
		return postParams;
	}

	public void setPostParams(String postParams) {
		this.postParams = postParams;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	
}
