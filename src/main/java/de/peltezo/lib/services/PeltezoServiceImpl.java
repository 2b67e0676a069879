/*
 * Talks to the survey server through Apache HttpClient. checkMemberInvitation sends a GET on the
 * caller's thread and returns the raw response. sendMeasurePoint builds form parameters on the
 * caller's thread and posts them from a new thread. If posting throws, the measure point is stored
 * as a LocaleRequest in the local database so that LocalSavedRequestTask can resend it. Both calls
 * go through execute, which builds a fresh client with a retry handler for each request.
 */
package de.peltezo.lib.services;

import android.content.Context;

import de.peltezo.lib.model.LocaleRequest;
import de.peltezo.lib.model.MeasurePoint;
import de.peltezo.lib.model.database.DatabaseHelper;
import de.peltezo.lib.model.database.LocalRequestDao;
import de.peltezo.lib.model.database.LocalRequestDaoImpl;
import de.peltezo.lib.utils.DataStorage;
import de.peltezo.lib.utils.IRLogger;
import de.peltezo.lib.utils.RequestData;
import de.peltezo.lib.utils.URLBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HttpContext;

public class PeltezoServiceImpl implements PeltezoService {
	
	private static final  String TAG = PeltezoServiceImpl.class.getCanonicalName();
	private Context mContext;

	public PeltezoServiceImpl(Context context) {
		this.mContext = context;
	}

	public HttpResponse checkMemberInvitation() throws Exception {
		
		RequestData data = new RequestData(mContext);
		
		IRLogger.LogDebugMessage(TAG, "Check Member Invitation");
		
		String URL = URLBuilder.buildMemberInviationUrl(mContext, data);
		
		HttpGet request = new HttpGet(URL);
		
		// Blocks until the response arrives; MemberInvitationTask calls this from doInBackground.
		HttpResponse response = execute(request);
		
		IRLogger.LogDebugMessage(TAG, "Check Member Invitation done.");
	
		return response;
	}

	public void sendMeasurePoint(final MeasurePoint whichPoint) throws Exception {
		
		IRLogger.LogDebugMessage(TAG, "Send Messpoint: " + whichPoint.getMeasurePointType().toString());
		
		// Parameters are gathered before the thread starts, so participantIdentifier is the value
		// stored at call time.
		final List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("measureEventType", whichPoint.getMeasurePointType().toString()));
		postParams.add(new BasicNameValuePair("participantIdentifier", DataStorage.getStringValue(mContext, "participantIdentifier")));
		postParams.add(new BasicNameValuePair("surveyInvitationId", whichPoint.getSurveyInvitationId()));
		postParams.add(new BasicNameValuePair("sampleIdentifier", whichPoint.getSampleIdentifier()));
		postParams.add(new BasicNameValuePair("appIdentifier", whichPoint.getAppIdentifier()));
		// The timestamp is sent as its decimal string.
		postParams.add(new BasicNameValuePair("dateCreated", ""+ whichPoint.get_timestamp()));
		postParams.add(new BasicNameValuePair("libraryVersion", "Android_1.2.0"));
		
		Thread postThread = new Thread() {
			public void run() {
				String URL = URLBuilder.buildMeasurePointUrl();
				HttpPost post = new HttpPost(URL);
				
				try {
					UrlEncodedFormEntity urlEncodedEntity = new UrlEncodedFormEntity(postParams);
					post.setEntity(urlEncodedEntity);
					HttpResponse response = execute(post);
					StatusLine line = response.getStatusLine();
					IRLogger.LogDebugMessage(TAG, line.getStatusCode()+" Reason: "+ line.getReasonPhrase());
				} catch (Exception e) {
					IRLogger.LogErrorMessage(TAG, e.getMessage());
					LocaleRequest request = LocaleRequest.createFromMeasurePoint(whichPoint);
					
					DatabaseHelper helper = DatabaseHelper.initHelper(mContext);
					LocalRequestDao dataSource = new LocalRequestDaoImpl(helper);
					dataSource.createLocaleRequest(request);
				}
			}
		};
		postThread.start();
	}

	private HttpResponse execute(HttpRequestBase request) throws IOException {
		// A new client per call means no connection or cookie state is shared between requests.
		DefaultHttpClient client = new DefaultHttpClient();
		client.setHttpRequestRetryHandler(getHttpRequestRetryHandler(3));
		return client.execute(request);
	}
	
	/**
	 * Apache HttpClient passes the number of executions so far, starting at 1. With executionCount
	 * 3 it retries after the first and second failures and gives up after the third, so there are
	 * at most three attempts. Every IOException type is retried.
	 */
	private static HttpRequestRetryHandler getHttpRequestRetryHandler(final int executionCount) {
		HttpRequestRetryHandler handler = new HttpRequestRetryHandler() {
					public boolean retryRequest(IOException exception,
							int count, HttpContext context) {
						IRLogger.LogDebugMessage(TAG, "Execution Count: "+ count);
						if(count < executionCount) {
							return true;
						}
						return false;
					}
				};
		return handler;
	}
}
