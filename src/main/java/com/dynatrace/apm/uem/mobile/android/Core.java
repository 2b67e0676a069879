package com.dynatrace.apm.uem.mobile.android;

import static com.dynatrace.apm.uem.mobile.android.util.Utility.parseFloat;
import static com.dynatrace.apm.uem.mobile.android.util.Utility.zlogD;
import static com.dynatrace.apm.uem.mobile.android.util.Utility.zlogE;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.URLUtil;

import com.dynatrace.android.app.LcContext;
import com.dynatrace.apm.uem.mobile.android.comm.CommHandler;
import com.dynatrace.apm.uem.mobile.android.comm.HttpConstants;
import com.dynatrace.apm.uem.mobile.android.crash.CrashListener;
import com.dynatrace.apm.uem.mobile.android.data.ServerResponseProcessor;
import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.db.DatabaseHandler;
import com.dynatrace.apm.uem.mobile.android.db.DatabaseWriteQueue;
import com.dynatrace.apm.uem.mobile.android.db.IDatabaseEvent;
import com.dynatrace.apm.uem.mobile.android.db.IDatabaseParm;
import com.dynatrace.apm.uem.mobile.android.metrics.AndroidMetrics;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * class of static vars and methods implementing agent functions used by DynatraceUEM
 *
 */
public final class Core
{
   private static ConnectionAttemptMonitor connAttemptMonitor;

	/* static vars */

	private static final String TAG = Global.LOG_PREFIX + Core.class.getSimpleName();

	private static EventLoopThread mtEventLoop = null;
	private static Thread mtEventSender;
	/** indicator to end thread */
	private static boolean mEventSenderActive = false;

	private static Timer mtTimer;
	public static final String DB_ERROR = "Database error.";
	public static IDatabaseEvent mDbEvt;
	private static IDatabaseParm mDbPrm;
	private static boolean mbObSend;

	private static final int UEM_UPDATE_ID = -1;
	private static Long mlLastId = Long.valueOf(UEM_UPDATE_ID);
	private static int miLastIdRetry;

	private static Vector<Long> mvlDspIds;
	private static long mlSessionId = -1;
	private static Map<Long, ArrayList<Long>> mmBufEvts = new HashMap<Long, ArrayList<Long>>();

	private static CommonSegment mocSegment = null;
	private static BasicSegment mobSegment = null;
	private static VerboseSegment movSegment = null;
	private static AndroidMetrics metrics = null;

	/** Seconds per timer tick for the send event time out */
	private static final int SECONDS_PER_TICK = 10;
	/** Maximum length of the encoded data sent without HTTP POST */
	private static final int MAX_HTTP_SEND_LEN = 1650;
	/** Default value for sending data in 2 minutes */
	private static final int DEFAULT_SEND_EVENT_TIMEOUT_TICKS = 12;
	/** Length of time in ticks that we try to send an event */
	private static long mSendEventTimeoutTicks = DEFAULT_SEND_EVENT_TIMEOUT_TICKS;
	/** Time in ms allowed for flushing data on shutdown */
	static final int FLUSH_WAIT_TIME_MS = 5000;

	private static AtomicBoolean mForceUemUpdate = new AtomicBoolean(false);
	private static AtomicBoolean mForceSendEvent = new AtomicBoolean(false);
	private static AtomicBoolean mUemActive = new AtomicBoolean(false);
	/** a UEM state update request is in flight */
	private static AtomicBoolean mUemUpdatePending = new AtomicBoolean(false);

	private static CalloutTable mCalloutTable = new CalloutTable(DEFAULT_SEND_EVENT_TIMEOUT_TICKS);
	private static final CrashReporter crashReporter = new CrashReporter();
	protected static final int CPWR_LifecycleOff = -1;

	/** Control collection of lifecycle data.*/
	private static AtomicInteger mCollectLcData = new AtomicInteger(1);

	/** Control sending of crash data. */
	private static AtomicInteger mSendCrashData = new AtomicInteger(1);

	/** Control sending of error data. */
	private static AtomicInteger mSendErrorData = new AtomicInteger(1);

	private static AtomicBoolean isFirstStartup = new AtomicBoolean( true );

  // must be set for crash data to be sent (see shouldSendCrashData)
  static boolean mInitialCrashSetting = false;

	private static AdkSettings adk = AdkSettings.getInstance();

	private static AtomicBoolean mFetchSendRunning = new AtomicBoolean(false);

	/* static class methods */

   /**
    * <br><i>Stops the timer loop and shuts the agent down, allowing
    *         FLUSH_WAIT_TIME_MS for pending events to be sent</i>
    * <br>
    *
    */
   static void flushDataAndShutdown() {
      stopTimerLoop();

      shutdown( FLUSH_WAIT_TIME_MS ); //wait max 5s for events & comm threads to terminate
   }

	/*
	 * reads any data that is waiting to be sent out, and sends it
	 * If there is more than one event that is relevant to the beacon to be sent
	 * it only takes information about them if the first part of their beacon information
	 * agrees with the first event's beacon information
	 */
	private static void fetchsend(){
		// Compare-and-set guard: a second caller returns at once, so only one fetchsend runs at a
		// time. Every early return below must clear this flag, or sending stops for good.
		if (mFetchSendRunning.getAndSet(true)) {
			if (Global.DEBUG) {
				zlogD(TAG, "fetchsend is already running");
			}
			return;
		}
		// data cannot be sent without a valid server ID
      if (adk.isRuxit && (adk.serverId <= 0)) {
			if (Global.DEBUG) {
				zlogD(TAG, "Invalid server ID ... skip sending data");
			}
			mFetchSendRunning.set(false);
			return;
		}
		// The write lock is taken here and must be released on every exit path below, together
		// with mFetchSendRunning.
		if (!adk.writeLock.available()) {
			mFetchSendRunning.set(false);
			return;
		}

		long currentSessionId = 0;
		HashMap<Long, String> sessionSegments = null;

		// Only non-premium editions track which sessions appear in the queued events, so that
		// SessionEnd events can be built after the loop. currentSessionId and sessionSegments stay
		// 0 and null for premium, and every use is guarded by the same isPremium() check.
		if (!isPremium()) {
			currentSessionId = mocSegment.getSessionId();
			sessionSegments = new HashMap<Long, String>();
		}

		if (Global.DEBUG) {
			zlogD(TAG, "fetchsend begin @" + Session.currentSession().getRunningTime());
		}

      //wait for all pending db writes
      DatabaseWriteQueue.getInstance().flushQueue();

		Cursor cursor = null;
		synchronized (mDbEvt) {
			try {
				mDbEvt.open();
				cursor = mDbEvt.fetchEvents();
			}
			catch (Exception e) {
				zlogE(TAG, DB_ERROR, e);
			}
		}

		if (cursor == null) {
			if (Global.DEBUG) {
				zlogD(TAG, "fetchsend null cursor");
			}
			mFetchSendRunning.set(false);
			adk.writeLock.release();
			return;
		}

		int iKeyId = -1, iObcv = -1, iOa = -1, iSessionId = -1;

		try {
			iKeyId = cursor.getColumnIndexOrThrow(mDbEvt.getDbkeyid());
			iSessionId = cursor.getColumnIndexOrThrow(mDbEvt.getDbsesid());
			iObcv = cursor.getColumnIndexOrThrow(mDbEvt.getDbobcv());
			iOa = cursor.getColumnIndexOrThrow(mDbEvt.getDboa());
		}
		catch (Exception e) {
			zlogE(TAG, DB_ERROR, e);
			mFetchSendRunning.set(false);
			adk.writeLock.release();
			try {
				cursor.close();
			}
			catch (Exception e1) {
				//do nothing
			}
			return;
		}

		HttpConstants.bGCommIoErr = false;
		long lId = -1;
		long lSessionId = -1;

		// The outer loop runs until the cursor is used up and a refetch returns no rows, or until
		// a comm I/O error or loss of network. Records already in mvlDspIds are skipped, so a
		// refetch that returns only in-flight rows still advances and ends once the cursor runs
		// out.
		if (moveToFirst(cursor)) {
			do {
				String sObcv = "";
				String sOa = "";
				long lSesId;

				try {
					lId = cursor.getLong(iKeyId);
					sObcv = cursor.getString(iObcv);
					sOa = cursor.getString(iOa);
					lSesId = cursor.getLong(iSessionId);
				}
				catch (Exception e) {
					zlogE(TAG, DB_ERROR, e);
					break;
				}

				if (!isPremium()) {
					sessionSegments.put(lSesId, sObcv);
				}

				String sOxEnc = encode(sObcv + sOa);

				boolean bHit = false;
				// mvlDspIds holds the ids already handed to CommHandler whose result has not come
				// back yet. parseResults removes them, so each record is in flight at most once.
				synchronized (mvlDspIds) {
					// do not resend records that has already been sent
					if (!mvlDspIds.contains(lId)) {
						mvlDspIds.add( Long.valueOf(lId) );

						if (Global.DEBUG) {
							zlogD(TAG, String.format( "Process id %s: %s %s", lId, sObcv, sOa));
						}

						// Following records are merged into this send while their header (sObcv)
						// equals this one, or is a prefix of it no longer than it. Only their
						// action data (sOa) is appended, because the shared header is sent once.
						if (moveToNext(cursor)) {
							// create a substring of the next records
							long lId1;
							String sObcv1;
							String sOa1;
							boolean bContinue;
							Long iId = lId;

							ArrayList<Long> alBufIds = new ArrayList<Long>();

							do {
								bContinue = true;
								bHit = false;

								try {
									lId1 = cursor.getLong(iKeyId);
									lSessionId = cursor.getLong(iSessionId);
									sObcv1 = cursor.getString(iObcv);
									sOa1 = cursor.getString(iOa);
								}
								catch (Exception e) {
									zlogE(TAG, DB_ERROR, e);
									break;
								}

								if (!isPremium()) {
									sessionSegments.put(lSessionId, sObcv1);
								}

								// we reach the last stack as soon there is the
								// entry in db different from our old one !
								if (sObcv.equals(sObcv1)) {
									// possible match
									bHit = true;
								}
								else {
									if (sObcv1.length() <= sObcv.length()
											&& sObcv.startsWith(sObcv1)) {
										bHit = true;
									}
								}

								// check buffer size
								String sOxEnc1 = encode(sOa1);
								// Size cap on the encoded payload: the server-given postSizeLimit
								// when POST is used, otherwise 1650 characters for a GET URL. For
								// example, 1600 plus 80 gives 1680, which is over 1650, so the
								// next record starts a new send.
								if (adk.isRuxit || adk.usePostData.get()) {
									if ( ( sOxEnc.length() + sOxEnc1.length() ) > adk.postSizeLimit) {
										bHit = false;
									}
								}
								else {
									if (sOxEnc.length() + sOxEnc1.length() > MAX_HTTP_SEND_LEN) {
										bHit = false;
									}
								}

								if (bHit) {
									if ( !mvlDspIds.contains(lId1) ) {
										mvlDspIds.add(lId1);
										alBufIds.add(Long.valueOf(lId1));
										sOa += sOa1;
										sOxEnc += sOxEnc1;
									}
								}
								else {
									// backward one record if bHit equals false
									// or length exceeded the max allows !
									moveToPrevious(cursor);
									bContinue = false;
								}

							}
							while (bContinue && moveToNext(cursor));

							// Merged ids are stored under the id of the first record. parseResults
							// uses that key to delete or release them together with the head
							// record.
							if (alBufIds.size() > 0) {
								synchronized (mmBufEvts) {
									mmBufEvts.put(iId, alBufIds);
								}
							}
						}

						// send data

						Map<String, String> params = new HashMap<String, String>();
						params.put("info", sOxEnc);

						// lSessionId is the session of the last merged row, or -1 if nothing was
						// merged.
						if (lSessionId != mlSessionId) {
							mlSessionId = lSessionId;
						}

						CommHandler.getInstance().sendData(mtEventLoop.getEventHandler(),
								Long.valueOf(lId), adk, params, "");
					}
				}

				// check if more records exists in db, but beware of the
				// mvlDspIds containment test to stop at a repetition point
				if ( !moveToNext(cursor) ) {
					cursor.close();
					synchronized (mDbEvt) {
						try {
							mDbEvt.open();
							cursor = mDbEvt.fetchEvents();
						}
						catch (SQLException sqle) {
							zlogE(TAG, DB_ERROR, sqle);
						}
					}

					if (cursor == null) {
						break;
					}

					if (cursor.getCount() <= 0) {
						break;
					}

					if ( !moveToFirst(cursor) ) {
						break;
					}
				}

				// quit loop if i/o error occurs
				if (HttpConstants.bGCommIoErr) {
					if (Global.DEBUG) {
						zlogE(TAG, "Comm error, exiting" );
					}
					break;
				}

				// quit loop if the network goes down
				if(!isNetworkAvailable()){
					if (Global.DEBUG) {
						zlogE(TAG, "Unexpected loss of network, exiting" );
					}
					break;
				}
			}
			while (true);
		}

		if (cursor != null) {
			try {
				cursor.close();
			}
			catch (Exception e) {
				//do nothing
			}
		}


		/*
    	 * Iterate through each of the sessions in the sessionSegments list and
    	 * construct a SessionEnd event.
    	 */
    	if (!isPremium())
    	{
			Iterator<Map.Entry<Long,String>> it = sessionSegments.entrySet().iterator();

			Map< String, String > params = new HashMap<String, String>();

			while (it.hasNext()) {

				Map.Entry<Long, String> pairs = it.next();

				if (pairs.getKey().longValue() != currentSessionId) {
					if (!SessionWatchdog.getInstance().isCompletedSession(pairs.getKey())) {
						if (Global.DEBUG) {
							zlogD(TAG, String.format( "Ending session %s with segment %s", pairs.getKey(), pairs.getValue()));
						}

						SessionSegment session = SessionSegment.createEndSessionEvent();
						String sessionEnc = encode(session.createEventData(adk.isRuxit));
						String obcvEnc = encode(pairs.getValue());

						SessionWatchdog.getInstance().addCompletedSession(pairs.getKey());

						params.put("info", obcvEnc + sessionEnc);

						// UEM_UPDATE_ID (-1) is used as the id, so parseResults treats the reply
						// like a state update and no database row is deleted for it.
						CommHandler.getInstance().sendData(mtEventLoop.getEventHandler(), Long.valueOf(UEM_UPDATE_ID), adk, params, "");
					}
					else {
						if (Global.DEBUG) {
							zlogD(TAG, "End session event has already been created.");
						}
					}
				}
				else {
					if (Global.DEBUG) {
						zlogD(TAG, "Not going to send an end session for the current session.");
					}
				}
			}
		}

		if (Global.DEBUG) {
			zlogD(TAG, "fetchsend end @" + Session.currentSession().getRunningTime());
		}
		mFetchSendRunning.set(false);
		adk.writeLock.release();
	}

	private static boolean moveToPrevious(Cursor cursor)
	{
		boolean result = false;
		try {
			result = cursor.moveToPrevious();
		}
		catch (Exception e) {
			zlogE( TAG, DB_ERROR, e );
		}

		return result;
	}

	private static boolean moveToFirst(Cursor cursor)
	{
		boolean result = false;
		try {
			result = cursor.moveToFirst();
		}
		catch (Exception e) {
			zlogE( TAG, DB_ERROR, e );
		}

		return result;
	}

	private static boolean moveToNext(Cursor cursor)
	{
		boolean result = false;
		try {
			result = cursor.moveToNext();
		}
		catch (Exception e) {
			zlogE( TAG, DB_ERROR, e );
		}

		return result;
	}

	/**
	 * A null input returns null. URLEncoder.encode(String) without a charset is the deprecated
	 * overload, which uses the platform default encoding.
	 */
	private static String encode(String data)
	{
		if (data == null) {
			return null;
		}

		return URLEncoder.encode(data);
	}

   /**
    *  <br><i>Called by a thread other than EventSender to request that the EventSender wake up
    *     to initiate a UEM state change check ... </i>
    *  <br>
    */ 
   private static void forceUemStateUpdate() {
      //check to see if we have already initiated the beacon fetch
      if ( !mUemUpdatePending.compareAndSet( false, true ) ) {
         if (Global.DEBUG) {
            zlogD(TAG,"forceUemStateUpdate: there's an update pending, we do not force another one" );
         }
         return;
      }
            
      if (Global.DEBUG) {
         zlogD(
            TAG,"Requesting UEM activation state update ... sending "+adk.getBeacon(true) );
         }
      
      //ask the CommHandler to fetch the beacon
      CommHandler.getInstance().sendBeacon( mtEventLoop.getEventHandler(), UEM_UPDATE_ID, adk );
   }

	/**
	 * bump the session ID and reset the start times so the new values are in the next flush data call
	 *
	 * @param forceNewSession true if new session is to be generated, false if need to keep current session
	 * @return 2 on success, 1 on database error
	 */
	protected static int startNewSession(boolean forceNewSession) {
		// Returns 1 if the session id could not be taken from the parameter database, in which
		// case no segments are updated and no cookies are set.
		int iRV = 1;

		if (Global.DEBUG) {
			zlogD(TAG, "startNewSession");
		}

		if (forceNewSession) {
			Session.startNewSession();
		}
		else {
			Session.startNewSessionIfNeeded();
		}

		long lSessionId;

		// The database increment and the setting of the new id on the segment and the watchdog
		// happen under one lock, so concurrent callers cannot mix up the id order.
		synchronized (mDbPrm) {
			try {
				mDbPrm.open();
				lSessionId = mDbPrm.incrParmSessionId();
			}
			catch ( SQLException e ) {
				zlogE( TAG, DB_ERROR, e );
				return iRV;
			}
			finally {
				mDbPrm.close();
			}

			mocSegment.setSessionId(lSessionId);
			SessionWatchdog.getInstance().setSessionId(lSessionId);
		}
		//give lifecycle a mechanism for re-initializing itself as well
		LcContext.getInstance().setCaptureMode(true);

		mocSegment.update(true);

		mobSegment.update();

		movSegment.update(Session.currentSession());

		// The next persisted event carries the full header, including the basic segment (see
		// persistEventCmn).
		mbObSend = true;

		// Expired events are purged at each session start. Non-premium editions record the purge
		// as its own event.
		int purgedEvents = flushEvents();

		// a purge event is only saved for non-premium editions
		if (purgedEvents > 0 && !isPremium()) {
			SessionSegment purge = SessionSegment.createPurgeEvent();
			saveSegment(purge);
		}

		CookieCreator.setDtCookieForJsAgent(adk.getContext(), getVisitorId(), getSessionId(), adk.applicationId, adk.getmUrl());
		CookieCreator.setDtCookieForWsAgent( adk.getContext(), adk.getmUrl(), "MT2_0_0_" + adk.applicationId + "_0_0_0");

		iRV = 2;

		return iRV;
	}

	/**
	 * Delete any expired events and wake the event sender if events are left.
	 * <br>
	 * @return number of expired records deleted, -1 if there is no event db
	 */
	static int flushEvents() {
		int rowsDeleted;
		if (mDbEvt == null) {
			rowsDeleted = -1;
		}
		else {
			// make sure all writes are complete
			DatabaseWriteQueue.getInstance().flushQueue();

			// Expiry cut-off in seconds: now minus ticks × 10 s. With the default 12 ticks, events
			// older than 120 s are deleted.
			long lDateExp = System.currentTimeMillis() / 1000;
			lDateExp -= ( mSendEventTimeoutTicks * SECONDS_PER_TICK );

			int rowsLeft;
			synchronized (mDbEvt) {
				mDbEvt.open();
				rowsDeleted = mDbEvt.cleanupEventsDate( lDateExp );

				rowsLeft = mDbEvt.cleanupEventsRowCnt();
			}

			mCalloutTable.purge();

			// If rows remain, the sender thread is woken at once instead of waiting for the next
			// timer tick. mtEventSender must already exist, which means startup has run.
			if (rowsLeft != 0) {
				synchronized(mtEventSender)
				{
					mForceSendEvent.set(true);
					mtEventSender.notify();
				}
			}

		}
		return rowsDeleted;
	}

	/**
	 * @param sOrgResult
	 * @param bHttpPutOk
	 * @param lId
	 * @return returns true if the UEM state was updated
	 */
	private static boolean parseDynatraceUemResponse(String sOrgResult, boolean bHttpPutOk, long lId) {
		// In-sample starts false, so any reply that does not set it leaves the agent out of
		// sample.
		adk.setInSample(false);

		if (Global.DEBUG) {
			zlogD(TAG, String.format( "Results: %s bHttpPutOk: %s", sOrgResult, bHttpPutOk) );
		}

		String[] sT;
		String sResult;

		boolean retVal = false;
		// An empty but successful reply to a beacon request turns UEM off. An empty reply to a
		// data send counts as acceptance and turns it on.
		if ( (sOrgResult.length() == 0) && bHttpPutOk ) {
			if (lId == UEM_UPDATE_ID) {
				if (Global.DEBUG) {
					zlogD(TAG, "No sample rate received from server. Please check your AccountId and AgentPath and try again." );
				}
				mUemActive.set(false);
				adk.setInSample(false);
				retVal = true;
			}
			else {
				mUemActive.set(true);
				adk.setInSample(true);
			}
		}
		else {
			// remove surrounding spaces and quotes
			sResult = sOrgResult.trim();
			// The reply has the form sampleRate[,url]. Quotes are stripped before splitting on
			// commas.
			sResult = sResult.replaceAll( "'", "" );
			sT = sResult.split(",");

			if ( bHttpPutOk && (sResult.length() > 0) ) {
				if (Global.DEBUG) {
					zlogD(TAG, String.format( "Results parsed [].length:%s %s",
							sT.length, Arrays.toString(sT) ));
				}

				if ( (sT.length > 0) && (sT[0].length() > 0) ) {
					Float sRate;

					sRate = parseFloat( "sampleRate", sT[ 0 ], 0.0f, 1.0f );
					if (sRate == null ) {
						adk.setInSample(false);
					}
					else {
						if (sRate.floatValue() == 0.0f) {
							adk.setInSample(false);
						} else {
							// Sampling draws once per reply. With a rate of 0.25, about one device
							// in four is in sample. A rate of 0, or a rate outside 0..1 that
							// parseFloat rejects, means out of sample.
							adk.setInSample(sRate != 0.0f && (Math.random() <= sRate.floatValue()));
							adk.setSampleRate(sRate);

							if (Global.DEBUG) {
								zlogD(TAG, "Randomly determined sample status set to: " + adk.getInSample());
							}
						}
					}
				}

				// A URL in the second field is followed only while update retries remain.
				if ( (sT.length > 1) && (adk.getUpdateRetryCount() > 0) && (sT[ 1 ].length() > 0) ) {
				    String newUrl = sT[ 1 ];
				    if (Global.DEBUG) {
					    zlogD(TAG, "URL received from server: " + newUrl);
				    }

				    String premiumUrl = newUrl;
				    // The premium URL may be prefixed with an expiry date as follows:
				    // "<date>;https://beacon.example/mobile/beacon".
				    if (!newUrl.startsWith("http") && newUrl.contains(";")) {
					    String[] urlWithDate = newUrl.split(";");

					    premiumUrl = urlWithDate[1];

					    Date expiryDate = Utility.parseDate(urlWithDate[0]);

					    // If the date is expired or cannot be parsed, the agent stays on the
					    // current URL and returns at once, keeping UEM active.
					    if (Utility.isInThePast(urlWithDate[0]) != 0 || expiryDate == null) {
						    mUemActive.set(true);
						    return adk.getInSample();
					    }
					    else {
						    adk.setPremiumExpiryDate( expiryDate, true );
					    }
				    }

				    if (URLUtil.isValidUrl(premiumUrl)) {
					    if (Global.DEBUG) {
						    zlogD(TAG, "URL appears to be valid, proceeding to connection test.");
					    }

					    adk.setmUrl(premiumUrl);

					    // After switching to the new URL, a fresh beacon request is forced against
					    // it. In-sample is cleared so that no data goes out until that request
					    // succeeds.
					    mForceUemUpdate.set(true);
					    adk.setUpdateRequired();
					    adk.setInSample(false);
				    }
				    else {
					    if (Global.DEBUG) {
						    zlogD(TAG, "Invalid URL detected, continuing in Free Edition mode.");
					    }
				    }
				}
			}

			if (adk.getInSample()) {
				mUemActive.set(true);
			}

			retVal = adk.getInSample();
		}

		return retVal;
	}

	/**
	 * @param sResult
	 * @return returns true if the UEM state was updated
	 */
	private static boolean parseDynatraceResponse(String sResult) {
		boolean retVal = false;

		ServerResponseProcessor.AdkConfigSettings acr = ServerResponseProcessor.parseDynatraceResponse( sResult );

		if (acr == null) {
			mUemActive.set(false);
		}
		else {
			mUemActive.set(acr.uemActive);

			adk.protocolVersion = acr.versionNum;
			adk.setDtMonitor(acr.beacon);

			if (acr.sendEventTimeout != null) {
				long lX;

				lX = (acr.sendEventTimeout.intValue() + SECONDS_PER_TICK - 1) / SECONDS_PER_TICK;

				mSendEventTimeoutTicks = lX;
				mCalloutTable.changeSendEventTimeout(mSendEventTimeoutTicks);

				if (Global.DEBUG) {
					zlogD(TAG, String.format( "Send event timeout set to: %s ticks",
							mSendEventTimeoutTicks ));
				}
			}

			if ( acr.collectLcData != null ) {
				mCollectLcData.set( acr.collectLcData.intValue() );
				LcContext.getInstance().setCaptureMode( shouldCollectLcData() );
         }

			if ( !mUemActive.get() ) {
				LcContext.getInstance().setCaptureMode( false );
         }

			if ( acr.sendCrashData != null ) {
				setSendCrashData( acr.sendCrashData.intValue() );
         }

			if ( acr.sendErrorData != null ) {
				mSendErrorData.set( acr.sendErrorData.intValue() );
         }

			if (acr.serverId != null) {
				adk.serverId = acr.serverId;
         }

			if (acr.postSizeLimit != null) {
				adk.setPostSizeLimit( acr.postSizeLimit );
			}

			if (acr.visitTimeout != null) {
				adk.visitTimeout = acr.visitTimeout;
			}

			if (acr.useHttpPost != null) {
				adk.setUsePostData(acr.useHttpPost);
			}

			retVal = true;
		}

		return retVal;
	}

	/**
	 * check results for any instructions and then remove data from db
	 *
	 * @param sOrgResult results of CommHandler.sendData
	 * @param lId returned from CommHandler.send Data
	 * @param bHttpPutOk returned result of last send
	 *
	 */
	public static void parseResults(String sOrgResult, long lId, boolean bHttpPutOk) {
		if (sOrgResult == null) {
			// error return nothing to do
			return;
		}

		String 					sResult;
		boolean 				returnIsRegularAction = false;

		if (Global.DEBUG) {
			zlogD(TAG, String.format("Result: %s Id: %d Success: %b", sOrgResult, lId, bHttpPutOk ));
		}

		// removes leading and trailing spaces
		sResult = sOrgResult.trim();

		if (bHttpPutOk) {
			// Edition 0 uses the comma-separated reply format. Editions 1 and 2 use
			// ServerResponseProcessor. Any other edition parses nothing, which leaves
			// returnIsRegularAction false.
			switch ( adk.getAdkEditionIdentifier() )
			{
				case 0:
					returnIsRegularAction = parseDynatraceUemResponse(sResult, bHttpPutOk, lId);
					break;
				case 1:
				case 2:
					returnIsRegularAction = parseDynatraceResponse( sResult );
					break;
				default:
					break;
			}

			// A successful parse while an update is pending confirms the new URL, so it is
			// persisted and the premium edition is kept.
			if (returnIsRegularAction && adk.isUpdateRequired()) {
				if (Global.DEBUG) {
					zlogD(TAG, "Successfully migrated to Premium Edition. Saving premium URL to SharedPreferences.");
				}

				adk.persistUrlsToSharedPreferences();
				adk.setPremiumEdition();
			}
		}

		if ( lId == UEM_UPDATE_ID ) {
			mUemUpdatePending.set(false);

			if ( bHttpPutOk && returnIsRegularAction ) {
				if (mtTimer != null && connAttemptMonitor != null) {
					connAttemptMonitor.notifyConnectionState(true);
				}
            }
			else if (adk.getAndDecrementRetryCount() <= 0 && adk.isUpdateRequired()) {
				if (Global.DEBUG) {
					Utility.zlogD(TAG, "Failed to migrate to Premium Edition, reverting to Free Edition for this session.");
				}

				adk.setmUrl( adk.getThisStartupUrl() );
				mForceUemUpdate.set(true);
				adk.setFreeEdition();
			}
			else {
                if (mtTimer != null && connAttemptMonitor != null) {
                    connAttemptMonitor.notifyConnectionState(false);
                }
				mUemActive.set(false);
			}

			if (Global.DEBUG) {
				zlogD(TAG, String.format("UEM state update: uemStateUpdated: %b UEM state: %b mForceUemUpdate: %b",
						returnIsRegularAction, mUemActive.get(), mForceUemUpdate.get()));
			}
		}
		else if ( lId > 0 ) {

			String logMsgFormat = null;
			if (Global.DEBUG)
			{
				logMsgFormat = "Result: %s Id: %s failed, retry on next cycle";
			}

			if ( bHttpPutOk ) {
				if (mtTimer != null && connAttemptMonitor != null) {
					connAttemptMonitor.notifyConnectionState(true);
				}

				removeEventData( lId );
			}
			else {
				if (Global.DEBUG) {
					zlogD(TAG, String.format(logMsgFormat, sResult, lId) );
				}

				mUemActive.set(false);


                if (mtTimer != null && connAttemptMonitor != null) {
                    connAttemptMonitor.notifyConnectionState(false);
                }

				// Retries are counted only for the most recently failed id. The first failure of
				// an id only records it with getCommMaxRetries() retries. Later failures of the
				// same id count down, and at zero its rows are deleted. A failure of a different
				// id restarts the count.
				synchronized (mlLastId) {
					if (mlLastId == lId) {
						miLastIdRetry--;
						if (miLastIdRetry <= 0) {
							// Give up and delete the events
							if (Global.DEBUG) {
								zlogE(TAG, String.format("Id:%s retry limit, delete session", lId));
							}

							synchronized (mDbEvt) {
								mDbEvt.open();
								mDbEvt.cleanupEventsId( lId );
							}
						}
						else {
							if (Global.DEBUG) {
								zlogD( TAG, String.format("Id:%s retries left: %s", lId, miLastIdRetry) );
							}
						}

					}
					else {
						// start a fresh retry count
						mlLastId = Long.valueOf(lId);
						miLastIdRetry = adk.getCommMaxRetries();
					}
				}
			}

			// remove or unlock the buffer event records
			Long lIdx = lId;
			ArrayList<Long> alBufIds = null;
			Long lId1;

			// Merged records share the outcome of their head record: deleted on success, or
			// released on failure so the next fetchsend resends them.
			synchronized (mvlDspIds) {
				alBufIds = mmBufEvts.get(lIdx);
				if (alBufIds != null) {
					for (int i = 0; i < alBufIds.size(); i++) {
						lId1 = alBufIds.get(i);

						if (bHttpPutOk) {
							removeEventData(lId1);
						}
						else {
							if (Global.DEBUG) {
								zlogD( TAG, String.format(logMsgFormat, sResult, lId1) );
							}
						}

						// free this id
						mvlDspIds.remove(lId1);
					}

					mmBufEvts.remove(lIdx);
				}

				mvlDspIds.remove(lId);
			}
		}
	}

	/**
	 * Queues an event record to be written to the db
	 *
	 * @param sObcv
	 * @param sOa
	 */
	private static void persistEventData(String sObcv, String sOa) {

		if (Global.DEBUG) {
			zlogD(TAG, String.format("Store %dbytes", (sObcv.length() + sOa.length())) );
		}

		// add to the queue of events that need to be written
		DatabaseWriteQueue.getInstance().accept(
				new DatabaseWriteQueue.DatabaseRecord(sObcv, sOa, mocSegment.getSessionId() ));
	}

	/**
	 * removeEventData - CommHandler remove event data from db
	 *
	 * @param id
	 * @return true if successful and false if failure
	 */
	private static boolean removeEventData(long id) {
		boolean results;

		synchronized (mDbEvt) {
			mDbEvt.open();
			results = mDbEvt.deleteEvents(id);
		}

		if (!results) {
			zlogE(TAG, "removeEventData failed Id:" + id);
		}
		return results;
	}

	/**
	 * @param sEvtStr
	 */
	private static void persistEventCmn(String sEvtStr) {
		mocSegment.update(false);

		movSegment.update(Session.currentSession());

		// Session watchdog needs to know the time of the last activity for any current sessions
		if (!isPremium()) {
			SessionWatchdog.getInstance().updateSessionActivity();
		}

		// The full header (common + verbose + basic) is written once per session, and for every
		// event in premium editions. Other events carry only the common and verbose parts.
		if (mbObSend || isPremium()) {
			persistEventData( getOcvbString(), sEvtStr );

			mbObSend = false;
		}
		else {
			persistEventData(mocSegment.createEventData(adk.isRuxit) + movSegment.createEventData(adk.isRuxit), sEvtStr);
		}
	}

	/**
	 * returns common strings
	 */
	static String getOcvbString() {
		return (mocSegment.createEventData(adk.isRuxit) + movSegment.createEventData(adk.isRuxit) + mobSegment.createEventData(adk.isRuxit));
	}

	/**
	 * @return returns true if a wifi network or a non-roaming mobile network is available
	 */
	private static boolean isNetworkAvailable()
	{
		boolean results = false;

		ConnectivityManager cMgr = (ConnectivityManager)adk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) ;
		if ( cMgr != null )
		{
			NetworkInfo[] netInfo = cMgr.getAllNetworkInfo();
			if ( netInfo != null )
			{
				for (NetworkInfo ni : netInfo) {
					boolean avail = false;

					// Wi-Fi counts when it is connected or available. Mobile counts only when it
					// is not roaming.
					if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
						if (ni.isConnected() || ni.isAvailable()) {
							avail = true;
						}
					} else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
						if ( ni.isConnected() || ni.isAvailable() )
						{
							if ( ni.isRoaming() ) {
								avail = false;
							}
							else {
								avail = true;
							}
						}
					}

					results |= avail;

					if ( results ) {
						break;
					}
				}
			}
		}

		return results;
	}

	/**
	 * create worker thread that wakes up and initiates some form of network
	 * communication to the server to determine the UEM on/off state and deliver
	 * any event data currently in the database
	 *
	 * @param freshAppData true to create a new connection attempt monitor,
	 * 		otherwise an existing one is reused
	 */
	static void startTimerLoop( boolean freshAppData ) {
		// Only one timer may run. stopTimerLoop or the self-cancel below clears mtTimer.
		if ( mtTimer != null ) {
			if (Global.DEBUG) {
				zlogD( TAG, "TaskTimer already exists" );
			}
			return;
		}
        if (freshAppData || connAttemptMonitor == null)
        {
            connAttemptMonitor = new ConnectionAttemptMonitor( adk.getCommMaxRetries() );
        }

		mtTimer = new Timer();

		// Runs every 10 s with no initial delay. This period must match SECONDS_PER_TICK, because
		// timeouts are counted in ticks.
		mtTimer.schedule( new TimerTask() {
			private long uemLastUpdate = 0L;

			@Override
			public final void run() {
				Vector< CalloutTable.PendingItem > items;

				// Persist pending actions
				items = mCalloutTable.removePendingItems();
				if ( items != null ) {
					while ( items.size() > 0 ) {
						persistEventCmn( items.remove( 0 ).data );
					}
				}

				// Once connection attempts are used up, no beacon is pending and UEM is off, the
				// agent shuts itself down with a 99 ms budget. That is under 100, so shutdown
				// skips the event flush.
				if ( !connAttemptMonitor.moreAttemptsAllowed() &&
						 !mUemUpdatePending.get() &&
                     !isUemActive() ) {
					mtTimer.cancel();
					mtTimer = null;

					shutdown( 99L );

					connAttemptMonitor = null;

					return;
				}

				long diff = Session.currentSession().getRunningTime() - uemLastUpdate;

				// During a reconnect back-off, the tick does nothing until the monitor allows the
				// next attempt.
				if (connAttemptMonitor.reconnAttemptInProgress()) {
					mForceUemUpdate.set(connAttemptMonitor.isTimeToConnect());

					if (!mForceUemUpdate.get()) {
						if (Global.DEBUG) {
							zlogD(TAG, String.format("ReconnWait: mUemActive=%b lastCheck=%ss ago",
									mUemActive.get(), String.valueOf(diff / 1000)));
						}

						return;
					}
				}

				// Contact the server at least every 2 hours so that it can turn data collection off
				if (diff >= 2 * 60 * 60 * 1000) {
					mForceUemUpdate.set(true);
				}

				if (!mForceUemUpdate.get()) {
					mForceUemUpdate.set(connAttemptMonitor.isTimeToConnect());
				}

				if (Global.DEBUG) {
					zlogD(TAG, String.format("TaskTimer mForceUemUpdate=%b mUemActive=%b",
							mForceUemUpdate.get(), mUemActive.get()));
				}

				// only send if we've enabled the sample
				if (mUemActive.get() || mForceUemUpdate.get()) {
					mForceSendEvent.set(mCalloutTable.isItTimeToSend());

					// firstSendOccurred moves 0 → 1 when the first event is saved, and 1 → 2 here.
					// This forces an immediate send once, for the first data only.
					if (CustomSegment.firstSendOccurred.get() == 1) {
						mForceSendEvent.set(true);
						CustomSegment.firstSendOccurred.set(2);
					}

					if (Global.DEBUG) {
						zlogD(TAG, String.format("TaskTimer mForceSendEvent=%s thread ID=%d",
								mForceSendEvent.get(), mtEventSender.getId()));
					}

					if (mForceSendEvent.get() || mForceUemUpdate.get()) {
						synchronized (mtEventSender) {
							mtEventSender.notify();
						}

						uemLastUpdate = Session.currentSession().getRunningTime();
					}
				}
			}
		}, 0, 10000 );
		if (Global.DEBUG) {
			zlogD(TAG, "TimerLoop started");
		}
	}

	/**
	 *  Stops the timer loop and purges the callout table
	 */
	static void stopTimerLoop() {
		if (Global.DEBUG) {
			zlogD(TAG, "TimerLoop stopping");
		}

		if (mtTimer != null) {
			mtTimer.cancel();
			mtTimer.purge();
		}
		mtTimer = null;

		mCalloutTable.purge();
	}

	/**
	 * Get called when new event happens on the UI thread
	 *
	 * @param sName 	string associated with the event
	 * @param iType 	type of event
	 * @param sOther 	and string event data
	 * @param lParentTagId
	 * @param action
	 *
	 * @return CustomSegment reference
	 */
	static CustomSegment addEvent(String sName, int iType, String sOther, long lParentTagId, UemAction action) {
		if (Global.DEBUG) {
			zlogD(TAG, String.format("Handle event name=%s type=%s", sName, iType));
		}

		// filter no name
		if ( sName == null || sName.length() == 0) {
			sName = "null";
		}

		sName = Utility.trimAndFilterEventName(sName, isPremium());

		long lPid;

		if (lParentTagId >= 0) {
			lPid = lParentTagId;
		}
		else {
			lPid = 0L;
		}
		CustomSegment oaSeg = null;



		switch (iType)
		{
			// Type codes: 1 action start, 2 action end, 4 named event, 6 valued event, 10 error,
			// 11 crash. Types 7, 8 and 9 are value events with lifecycle types 27, 25 and 1. Any
			// other type gives a null segment, which saveSegment ignores.
			case 1: // action start
				oaSeg = action;
				if (action != null) {
					mCalloutTable.addActionEvent(action);
				}
				break;

			case 2: // action end
				oaSeg = action;
				if (oaSeg != null) {
					oaSeg.updateEndTime();
				}
				break;

			case 6: // valued event
				oaSeg = CustomSegment.createCustomValue(sName, 6, sOther, lPid);
				oaSeg.setLcEventType(12); //CPWR_LcEventTypeValuedEvent
            mCalloutTable.addOtherEvent();
           	break;

			case 10: // error
				oaSeg = new ErrorSegment(sName, sOther, lPid);
            mCalloutTable.addOtherEvent();
           	break;

			case 4: // named event
				oaSeg = CustomSegment.createNamedEvent(sName, lPid);
				oaSeg.setLcEventType(10); //CPWR_LcEventTypeNamedEvent
				mCalloutTable.addOtherEvent();
				break;

			case 11: // crash
				oaSeg = new CrashSegment(sName, sOther, lPid);
            mCalloutTable.addOtherEvent();
           	break;

			case 7:
				oaSeg = CustomSegment.createCustomValue(sName, 6, sOther, lPid);
				oaSeg.setLcEventType( 27 );
				mCalloutTable.addOtherEvent();
				break;

			case 8:
				oaSeg = CustomSegment.createCustomValue(sName, 6, Utility.trimAndFilterEventName(sOther, isPremium()), lPid);
				oaSeg.setLcEventType( 25 );
				mCalloutTable.addOtherEvent();
				break;

			case 9:
				oaSeg = CustomSegment.createCustomValue(sName, 6, sOther, lPid);
				oaSeg.setLcEventType( 1 );
				mCalloutTable.addOtherEvent();
				break;

			default:
				if (Global.DEBUG) zlogD( TAG, String.format("addEvent invalid type: %s", iType) );
		}

		saveSegment( oaSeg, sName, iType );

		return oaSeg;
	}

	/**
	 * Save a segment that was created elsewhere
	 */
	public static void saveSegment( CustomSegment oaSeg )
	{
			saveSegment( oaSeg, oaSeg.getName(), oaSeg.getType() );
	}

	private static void saveSegment( CustomSegment oaSeg, String sName, int iType )
	{
		// Unfinished segments are not saved. Type 2 therefore also skips removeActionSendEvent
		// until the action is finalized.
		if ( oaSeg == null || !oaSeg.isFinalized() )
		{
			return;
		}

		String sEvtStr;

		sEvtStr = oaSeg.createEventData(adk.isRuxit);

		// coreIsReady will check for movSegment != null, which is the bare minimum for persisting the action.
		// startup guarantees that all other required objects are initialized.
		if (coreIsReady()) {
			persistEventCmn(sEvtStr);
			if (CustomSegment.firstSendOccurred.get() == 0) {
				CustomSegment.firstSendOccurred.set(1);
			}
		}
		else if (oaSeg instanceof LcAction) {
			// store lifecycle action data until the agent is ready to save it to the DB
			mCalloutTable.addPendingItem(sEvtStr);
			if (CustomSegment.firstSendOccurred.get() == 0) {
				CustomSegment.firstSendOccurred.set(1);
			}
			if (Global.DEBUG) {
				zlogD(TAG, "Saved action "+oaSeg.getName() );
         }
		} else {
      	if (Global.DEBUG) zlogD(TAG, "discarded");
		}

		if (iType == 2) {
			mCalloutTable.removeActionSendEvent(oaSeg);
		}
	}

	/**
	 * @return true if the segments needed for persisting events exist
	 */
	static boolean coreIsReady() {
		return movSegment != null;
	}

	/**
	 * @return returns true if the UEM agent state is set to active
	 */
	static boolean isUemActive() {
		return mUemActive.get();
	}

	/**
	 * Checks a send flag: 0 disabled, 1 enabled, 2 wifi only
	 *
	 * @param flag flag of send yes, no or wifi only
	 * @return returns true if the send flag indicates it's OK to send and the data is sent over WiFi or we are not restricting data to WiFi only
	 */
	private static boolean shouldSendData(AtomicInteger flag) {
		boolean bResults = false;

		// Only send data if the that sending of information has not been disabled
		if (flag.get() != 0) {
			// If we are not restricted to Wifi then we may send all data.
			if (flag.get() == 1) {
				bResults = true;
			}
			// If the agent is wifi only then we can only send the data if we have wifi.
			else if ( flag.get() == 2) {
				if ( metrics.isWiFiConnection() ) {
					// The user allows data to be sent and we are on wifi so send it.
					bResults = true;
				}
			};
		}

		return bResults;
	}

	static boolean shouldSendErrorData() {
		return shouldSendData( mSendErrorData );
	}

	static boolean shouldCollectLcData() {
		return shouldSendData( mCollectLcData );
	}

	static boolean shouldSendCrashData() {
		// Crash data is sent only in premium editions, and only after mInitialCrashSetting is set.
		return mInitialCrashSetting && isPremium() ? shouldSendData( mSendCrashData ) : false;
	}

	static void setSendCrashData(int sendCrashData) {
		mSendCrashData.set(sendCrashData);
	}

	public static boolean isPremium() {
		return adk.isPremium();
	}

	public static boolean isFilteringUrls() {
      boolean fiteringUrls = false;
		if (WebReqUrlFilterManager.getInstance() != null) {
			if (WebReqUrlFilterManager.getInstance().getFilterCount() > 0) {
				fiteringUrls = true;
         }

			if (fiteringUrls && Global.DEBUG) {
				zlogD(
						TAG,
						"webReqUrlFilterManager.getFilterCount() = "
								+ WebReqUrlFilterManager.getInstance()
										.getFilterCount());
			}
		}
		return fiteringUrls;
	}

	public static String getFilteredReqDesc(String reqDesc, URL url) {
		return (WebReqUrlFilterManager.getInstance() != null) ? WebReqUrlFilterManager
				.getInstance().getFilteredReqDesc(reqDesc, url) : reqDesc;
	}

	static File getCacheLocation()
	{
		File loc = null;

		if ( adk.getContext() != null )
		{
			loc = adk.getContext().getCacheDir();
		}

		return loc;
	}

	/**
	 * @param context
	 * @param sApplId
	 * @param sMobSrvUrl
	 * @param useAnyCert
	 * @param keyStorePil
	 * @return 2 on success, 1 on database error, -5 on invalid parameters
	 */
	static int startup(Context context, String sApplId, String sMobSrvUrl, boolean useAnyCert, KeyStore keyStorePil)
	{
		int iRet = 2;

		Utility.zlogD( TAG, String.format( "DynatraceUEM version %s.%s", Version.getVersion(), Version.getBuildNumber() ));

		// check parms
		if ( (sApplId == null) || (sApplId.length() == 0) )
		{
			zlogD( TAG, "Application id is invalid");
			return -5;
		}

		// URLs shorter than 15 characters are rejected as invalid.
		if ( (sMobSrvUrl == null) || (sMobSrvUrl.length() < 15) )
		{
			zlogD( TAG, "Server name is invalid");
			return -5;
		}

		adk.setContext( context );
		adk.setmUrl( sMobSrvUrl );
		adk.setThisStartupUrl( sMobSrvUrl );
		adk.setApplicationId( sApplId );
		LcContext.getInstance().setAppId( adk.applicationId );


		// set androidMetrics - need to set after context is set;
		metrics = AndroidMetrics.getInstance();

		adk.determineFreeOrPremium( sMobSrvUrl );

		if (Global.DEBUG) {
			zlogD(TAG, "adkEdition set to " + adk.getAdkEditionIdentifier());
		}

		HttpConstants.bGHttps = sMobSrvUrl.startsWith("https");

		if (Global.DEBUG) {
			zlogD( TAG, String.format( "Using https communication: %s", HttpConstants.bGHttps ));
		}

      HttpConstants.bGHttpsAnyCert = useAnyCert;

		HttpConstants.mKeyStore = keyStorePil;

		// On a restart, lifecycle data is reset and a new session is forced. The first start may
		// continue a still-valid session.
		if ( isFirstStartup.get() )
		{
			Session.startNewSessionIfNeeded();
		}
		else {
			// on a restart the lifecycle data is reset before a new session starts
			LcContext.getInstance().resetLifecycleData();

			Session.startNewSession();
		}

		crashReporter.setPackageFilter( context.getApplicationContext().getPackageName() );

		if (mDbPrm == null) {
			mDbPrm = DatabaseHandler.getParmDatabase(adk.isRuxit);
      }

		if (mDbEvt == null) {
			mDbEvt = DatabaseHandler.getEventDatabase(adk.isRuxit);
      }

		if ( (mDbEvt == null) || (mDbPrm == null) )
		{
			zlogE( TAG, DB_ERROR );
			return 1;
		}

		// The segments must exist before startNewSession, which updates all three. movSegment also
		// gates coreIsReady.
		mvlDspIds = new Vector<Long>();
		mobSegment = new BasicSegment();
		movSegment = new VerboseSegment(); // needs to be done before startNewSession

		try {
			mocSegment = new CommonSegment( getVisitorId() );
		}
		catch (SQLException e) {
			zlogE(TAG, DB_ERROR, e);
			return 1;
		}

		DatabaseWriteQueue.getInstance().start();

		mCalloutTable.changeSendEventTimeout(mSendEventTimeoutTicks);

		mUemUpdatePending.set( false );

		mtEventLoop = new EventLoopThread(context);
      mtEventLoop.start();

		// An older sender thread from an earlier startup is interrupted, so it leaves wait() and
		// ends.
		if (mtEventSender != null && mtEventSender.isAlive()) {
			try {
				mtEventSender.interrupt();
			}
			catch (Exception e) {
				//do nothing
			}
		}

		mtEventSender = new Thread() {
			@Override
			public final void run() {
				boolean active;

				mEventSenderActive = true;

				try {
					do {
						// The thread waits on its own monitor. Wakers must synchronize on
						// mtEventSender and set the flags before notify, or the signal is lost.
						synchronized(this)
						{
							wait();
							active = mEventSenderActive;
						}

						if (Global.DEBUG) {
							zlogD(TAG, String.format("EventSender active ... mForceSendEvent=%b mForceUemUpdate=%b",
									mForceSendEvent.get(), mForceUemUpdate.get()));
						}

						if (isNetworkAvailable()) {
							if (Global.DEBUG && mForceUemUpdate.get() && mForceSendEvent.get()) {
								zlogD(TAG, "Sending data instead of beacon");
							}

							/* to give more priority on sending from DB than attempting other request */
							if (mForceSendEvent.compareAndSet(true, false)) {
								fetchsend();

								mForceUemUpdate.set(false);
							}
							else if (mForceUemUpdate.get()) {
								mForceUemUpdate.set(false);

								// pop UEM update pending
								forceUemStateUpdate();
							}
						}
						else {
							if (Global.DEBUG) {
								zlogD(TAG, "Network not available");
							}
						}
					}
					while (active);
				}
				catch (InterruptedException e) {
					if (Global.DEBUG) {
						zlogD(TAG, "EventSender interrupted");
					}
				}
			}
		};

		mtEventSender.setName(Global.LOG_PREFIX);
		mtEventSender.start();

		startNewSession(false);

		startTimerLoop( true );

		if (!isPremium()) {
			SessionWatchdog.getInstance().watch();
		}

		isFirstStartup.set(false);

		// UEM is active from startup until a server reply or a failure turns it off.
		mUemActive.set(true);

		return iRet;
	}

	/**
	 * Shutdown the UEM agent gracefully stopping threads
	 * @param lStopTimeLimitMS the maximum amount of time that should be devoted to data flush
	 * @return UEM state: 1 Uem off, 2 uem on
	 */
	static synchronized int shutdown(long lStopTimeLimitMS)
	{
		int iRv;

		Thread tmpThread = mtEventSender;

		EventLoopThread tmpEventLoop = mtEventLoop;

		if (!isPremium()) {
			SessionWatchdog.getInstance().endThisSession();

			/* final step */
			SessionWatchdog.getInstance().rest();
		}

		DatabaseWriteQueue.getInstance().stopThread();

		mUemActive.set(false);

		LcContext.getInstance().setCaptureMode(false);

		if (Global.DEBUG) {
			zlogD( TAG, String.format( "Shutdown allocated time: %s ms threadId=%s",
					lStopTimeLimitMS, tmpThread.getId()) );
		}

		long lTsStopInit = System.currentTimeMillis();

		// The sender is woken with a final send and its loop flag cleared, so it runs fetchsend
		// once more and exits.
		synchronized(tmpThread)
		{
			mForceSendEvent.set(true);
			mEventSenderActive = false;
			tmpThread.notify();
		}


		// The join is skipped while a beacon is pending or when the budget is under 100 ms. The
		// sender may still run on in the background.
		if (mUemUpdatePending.get() || (lStopTimeLimitMS < 100)) {
			// not enough time or still need uem update, skip flush attempt
			if (Global.DEBUG) {
				zlogD(TAG, "UEM state update pending or limited time, skip events flush" );
			}
		}
		else {
			if ( tmpThread != null && tmpThread.isAlive() ) {
				try {
					tmpThread.join(lStopTimeLimitMS);

					if (Global.DEBUG) {
						if (tmpEventLoop.getEventHandler() != null)
						{
							zlogD( TAG, "hasMessages:"+ tmpEventLoop.getEventHandler().hasMessages(0) );
						}
						else
						{
							zlogD( TAG, "Null mtEventLoop.getEventHandler()");
						}
					}
				}

				catch ( InterruptedException e ) {
					zlogE( TAG, String.format("Thread to send final events Interrupted, allotted time: %s ms",
							lStopTimeLimitMS),
						e );
				}

				if ( tmpThread.isAlive() ) {
					zlogE( TAG, String.format("Thread to send final events didn't complete in allotted time:%s ms",
							lStopTimeLimitMS) );
				}
			}
		}

		tmpEventLoop.shutdown();

		// Reset any beacon retries before the next startup
		adk.resetBeaconRetries();

		if (Global.DEBUG) {
			zlogD( TAG, String.format("Shutdown took: %s ms threadID=%s",
					System.currentTimeMillis() - lTsStopInit, tmpThread.getId()) );
		}

		iRv = getUemState();

		return iRv;
	}

	/**
	 * @return 2 if UEM is active, otherwise 1
	 */
	static int getUemState() {
		int iRV = 1;

		if ( isUemActive() ) {
			iRV = 2;
		}

		return iRV;
	}

	static String getApplicationId() {
		return mocSegment.getApplicationId();
	}

	/**
	 * @param lLoc
	 * @return 2
	 */
	static int setGpsLocation( Location lLoc )
	{
		if (Global.DEBUG && (lLoc != null))
		{
			zlogD( TAG, String.format( "SetGpsCoord Lat:%s Lon:%s", lLoc.getLatitude(),
					lLoc.getLongitude() ));
		}

		mocSegment.setGpsLocation(lLoc);

		return 2;
	}

	/**
	 * getRequestTag
	 *
	 * @return String for plugin programmer - using current or auto action, empty if UEM is not active
	 */
	static String getRequestTag()
	{
		return (!isUemActive()) ?  "" : getRequestTag( findParentAction() );
	}

	/**
	 * getRequestTag
	 *
	 * @param tagId - parent action's action tag
	 * @return String for plugin programmer
	 */
	static String getRequestTag( long tagId )
	{
		WebReqTag wrt = new WebReqTag(tagId);
		return wrt.toString();
	}

	/**
	 * findParentAction - finds the parent action for a new event,
	 * 		the current thread action or auto action on finding no action
	 *
    * @return UemAction
	 */
	private static UemAction findParentAction() {
      UemAction a = ActionThreadLocal.getCurrentAction();

		// Lifecycle actions are never used as parents. The auto action is used instead.
		if (a instanceof LcAction) {
			a = null;
      }

		if (a == null) {
			 a = AutoUemAction.getAutoUemAction();
      }

		return a;
	}

	/**
	 * getRequestTag
	 *
    * @param a UemAction parent action for this tag creation
    * @return String request tag
	 */
	private static String getRequestTag( UemAction a ) {
		long id = a == null ? 0 : a.getTagId();

      String tag = getRequestTag( id );

      // With no parent action (tag 0), the tag event is kept as an orphan.
      if (id == 0) {
         CustomSegment orphan = new CustomSegment( tag, 100, id );

			UemAction.addOrphanEvent( orphan );

			if (Global.DEBUG) {
            zlogD(TAG,
						String.format("Added an orphan %s id=%d pid=%d", orphan
								.getName(), orphan.getTagId(), orphan
								.getParentTagId()));
			}
		}
		else {
         CustomSegment event = new CustomSegment( tag, 100, id );

			a.addChildEvent( event );

			if (Global.DEBUG) {
            zlogD(TAG,
                  String.format("Added an event %s id=%d pid=%d", event
                        .getName(), event.getTagId(), event
								.getParentTagId()));
			}
      }

      return tag;
	}

	/**
	 * returns the current session id
	 *
	 * @return session id
	 */
	static long getSessionId() {
		return mocSegment.getSessionId();
	}

	/**
	 * @return the visitor id, created and stored in the db if none exists
	 * @throws SQLException
	 */
	static long getVisitorId() throws SQLException
	{
		Long iV;
		long lV = 0;

		if (mocSegment != null) {
			lV = mocSegment.getVisitorId();
		}
		else {
			synchronized (mDbPrm) {
				mDbPrm.open();
				iV = mDbPrm.fetchParmVisitorId();
				if (iV == null) {
					mDbPrm.createParm();
					iV = Long.valueOf(0);
				}

				// A new visitor id is built from three random 16-bit values shifted by 0, 8 and 16
				// bits and added, so the parts overlap. It is stored once and reused afterwards. A
				// value of 0 means none exists yet.
				if (iV.longValue() == 0) {
					for (int i = 0; i < 3; i++) {
						Double dW = Math.random();
						long lW = (long) (dW.doubleValue() * 65536);

						lV += lW << i * 8;
					}

					iV = Long.valueOf(lV);

					mDbPrm.updateParmVisitorId(iV);
				}

				mDbPrm.close();
			}
			lV = iV.longValue();
		}
		return lV;
	}

	/**
	 * @return the crash listener
	 */
	static CrashListener getCrashListener()
	{
		if ( adk.getContext() != null )
		{
			crashReporter.setPackageFilter( adk.getContext().getApplicationContext().getPackageName() );
		}

		return crashReporter;
	}

	private static class PostCrashReportThread extends Thread
	{
		private int respCode = 500;
		private String zipFileName;
		private Map<String, String> parms;

		private PostCrashReportThread(String zipFileName, Map<String, String> parms)
		{
			setName("POST CrashReport");
			this.zipFileName = zipFileName;
			this.parms = parms;
		}

		public void run() {
			respCode = Core.postCrashData(zipFileName, parms);
		}

		private int getRespCode() {
			return respCode;
		}
	}

	/**
	 * @param zipFileName
	 * @param parms
	 * @return the response code of the crash report post
	 */
	static int sendCrashData(String zipFileName, Map<String, String> parms)
	{
		int respCode = 500;

		if (zipFileName == null) {
			respCode = 500;
		}
		else {
			// On the main thread, the post runs on a helper thread for at most 5 s. If it has not
			// finished, the preset code 500 is returned.
			boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();

			if (isMainThread) {
				PostCrashReportThread t = new PostCrashReportThread(zipFileName, parms);
				t.start();
				try {
					t.join(5000);
				} catch (InterruptedException e) {
					//do nothing
				}
				respCode = t.getRespCode();
			}
			else {
				respCode = postCrashData(zipFileName, parms);
			}
		}

		return respCode;
	}

	private static int postCrashData(String zipFileName, Map<String, String> parms) {
	    return CommHandler.getInstance().sendCrashFile(adk, zipFileName, parms);
	}

	public static void removeFromCalloutTable( CustomSegment seg ) {
		mCalloutTable.removeActionSendEvent( seg );
	}

	/**
	 * Ends the current visit and starts a new session.
	 *
	 * @param parentAction The parent action for the session segment generated when ending the visit/session, or null.
	 *
	 * @return The result of startNewSession.
	 */
	protected static int endVisit( UemAction parentAction )
	{
		if (Global.DEBUG)
		{
			Utility.zlogD( TAG, "Ending current visit of session " + mocSegment.getSessionId() );
		}

		// The end-of-visit event is saved under the old session before startNewSession switches
		// the ids.
		SessionSegment endVisit = SessionSegment.createEndSessionEvent( Session.currentSession().getRunningTime() );
		if (parentAction != null)
		{
			endVisit.setParentTagId( parentAction.getTagId() );
		}
		saveSegment( endVisit );

		// reset lifecycle data for the new session
		LcContext.getInstance().resetLifecycleData();

		return startNewSession( true );
	}
}
