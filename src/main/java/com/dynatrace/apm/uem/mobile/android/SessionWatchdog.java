/*
 * Detects inactive sessions with one shared java.util.Timer. watch schedules a Task that runs at
 * once and then every 30 s, and callers record activity through updateSessionActivity. When a tick
 * finds more than five minutes since the last activity, the Task ends the current session, asks
 * Core for a new one and sets the activity time to 0. The next tick moves it to -1 and starts a
 * new Session. endSession records ended ids so each session id produces at most one end event and
 * flush.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.Collections;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The watchdog used to determine if a session has timed out
 * due to inactivity.
 *
 */
public class SessionWatchdog extends Timer{

	private final static String TAG = Global.LOG_PREFIX + SessionWatchdog.class.getSimpleName();
	private static SessionWatchdog theInstance = new SessionWatchdog();

	/**
	 * Holds the session id's of completed sessions, so a session
	 * is ended only once.
	 */
	private static final int COMPLETED_SESSION_HASH_MAX = 5;
	private static final long ONE_MINUTE = 60000;
	private static long watchdogInterval = 30000L;
	private static long sessionIdleTimeout = 300000L;
	private static CompletedSessions completedSessions = new CompletedSessions();
	private long sessionId = 1;
	private AtomicLong lastActivityTime =  new AtomicLong(System.currentTimeMillis());
	/**
	 * Guards watch so only one Task is scheduled on the timer; rest clears it again.
	 */
	private AtomicBoolean taskRunning = new AtomicBoolean(false);
	
	private SessionWatchdog(){
	}
	
	/**
	 * Create a new Task and schedule the task in the timer.
	 */
	protected void watch(){
		if(!taskRunning.get()){
			if(Global.DEBUG){
				Utility.zlogD(TAG, "Starting session watchdog with an interval of "+watchdogInterval);
				Utility.zlogD(TAG, "Session timeout set to "+sessionIdleTimeout);
			}
			TimerTask task = new Task();
			theInstance.schedule(task, 0, watchdogInterval);
			taskRunning.set(true);
		}else{
			if(Global.DEBUG){
				Utility.zlogD(TAG, "Session watchdog is already running.");
			}
		}
	}
	
	protected void rest(){
		if(Global.DEBUG){
			Utility.zlogD(TAG, "Telling session watchdog to rest.");
		}
			// A cancelled Timer cannot schedule again, so the instance is dropped and getInstance
			// builds a fresh one on its next call.
			theInstance.cancel();
			theInstance.purge();
			theInstance = null;
			taskRunning.set(false);
	}
	
	/**
	 * Returns the instance of the timer object, creating it if needed.
	 * @return the watchdog instance
	 */
	protected static SessionWatchdog getInstance() {
		if(theInstance == null){
			theInstance = new SessionWatchdog();
		}
		return theInstance;
	}
	
	protected void updateSessionActivity() {
		lastActivityTime.set(System.currentTimeMillis());
	}
	
	protected void endThisSession() {
		this.endSession(sessionId, Session.currentSession().getRunningTime());
	}
	
	protected void endSession(Long sesId, long sessionDuration) {
		
		if (!isCompletedSession(sesId)) {
			addCompletedSession(sesId);
			Core.saveSegment(SessionSegment
					.createEndSessionEvent(sessionDuration));
			DynatraceUEM.flushEvents();
		}
	}
	
	protected boolean isCompletedSession(Long sesId) {
		return completedSessions.contains(sesId);
	}

	protected void addCompletedSession(Long sesId) {
		completedSessions.add(sesId);
	}

	protected void setSessionId(long sessionId) {
		theInstance.sessionId = sessionId;
	}

	private static class CompletedSessions extends HashSet<Long> {
		private static final long serialVersionUID = 1L;
		
		@Override public boolean add(Long sessionId) {
			// Once more than five ids are held, the smallest is removed before adding, so the set
			// holds at most six entries.
			if(completedSessions.size() > COMPLETED_SESSION_HASH_MAX){
				completedSessions.remove(Collections.min(completedSessions));
			}
			
			return super.add(sessionId);
		}
	}

	private class Task extends TimerTask {
		@Override public void run() {

			if (lastActivityTime.get() > 0) {
				if (Global.DEBUG) {
					Utility.zlogD(TAG, String.format("App has been idle for %s ms", System.currentTimeMillis() - lastActivityTime.get()));
				}
				
				// With the last activity at 0 and a tick at 310000 ms, 310000 > 300000, so the
				// session ends. Its duration runs from the session start to the last activity, not
				// to the current time.
				if (System.currentTimeMillis() - lastActivityTime.get() > sessionIdleTimeout) {
					if (Global.DEBUG) {
						Utility.zlogD(TAG, "Previous session timed out due to inactivity.");
					}
					long sessionDuration = lastActivityTime.get()
							- Session.currentSession().getStartTime();

					Utility.zlogD(TAG, String.format("Previous session duration: %s ms", sessionDuration));
					endSession(sessionId, sessionDuration);
					Core.startNewSession(true);
					lastActivityTime.set(0);
				}
			} else if (taskRunning.get() && lastActivityTime.compareAndSet(0, -1)) {
				Session.startNewSession();
			}

		}
	}

}
