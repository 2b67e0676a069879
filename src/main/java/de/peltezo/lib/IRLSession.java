/*
 * Static entry point that keeps one shared Context for the library. initIRLSession sets the log
 * mode, stores the Activity and saves the app identifier. startSession replays saved requests and
 * then, unless the user is locked, runs the member invitation task. terminateSession wipes stored
 * data and drops the context, so startSession does nothing useful until initIRLSession runs again.
 */
package de.peltezo.lib;

import android.app.Activity;
import android.content.Context;

import de.peltezo.lib.model.tasks.LocalSavedRequestTask;
import de.peltezo.lib.model.tasks.MemberInvitationTask;
import de.peltezo.lib.services.PeltezoServiceImpl;
import de.peltezo.lib.utils.DataStorage;
import de.peltezo.lib.utils.DataValidator;
import de.peltezo.lib.utils.IRLogger;

public class IRLSession {
	
	private static final String TAG = IRLSession.class.getCanonicalName();
	
	protected static Context mContext;
	
	private IRLSession(){
	}

	public static void initIRLSession(Activity context, String applicationIdentifier, boolean isDebugging) {
        IRLogger.mode = isDebugging ? DebugMode.ON : DebugMode.OFF;
        IRLogger.LogDebugMessage(TAG, "IRLSession Version Number: 1.2.0");
        IRLogger.LogDebugMessage(TAG, "run initIRLSession");
        // Re-initializing clears the previous session's stored data before the new context and app
        // identifier are saved.
        if(mContext != null){
            clearSession();
        }
        mContext = context;
        IRLogger.LogDebugMessage(TAG, "save app identifier: " + applicationIdentifier);
		DataStorage.setValue(mContext, "appIdentifier", applicationIdentifier);
	}
	
	public static boolean startSession() {
		IRLogger.LogDebugMessage(TAG, "start Session");
		try {
			if (mContext != null) {
				
				// The saved-request task starts before the lock check, so it still runs when
				// startSession returns false for a locked user.
				new LocalSavedRequestTask().execute(new Context[] { mContext });
				if(DataValidator.isUserCurrentlyLocked(mContext)){
					return false;
				}
				MemberInvitationTask task = new MemberInvitationTask(mContext,new PeltezoServiceImpl(mContext));
				task.execute();
                
			} else {
				IRLogger.LogDebugMessage(TAG, "Missing ApplicationContext.");
				return false;
			}
		} catch (Exception e) {
			IRLogger.LogErrorMessage(TAG, e.getMessage());
		}
		return true;
	}

	public static boolean terminateSession() {
		IRLogger.LogDebugMessage(TAG, "terminate Session");
        clearSession();
		IRLogger.LogDebugMessage(TAG, "Session terminated");
		return true;
	}
	
	private static void clearSession(){
		DataStorage.clearData(mContext);
        // With the context null, a later startSession logs the missing context and returns false.
        mContext = null;
	}

}
