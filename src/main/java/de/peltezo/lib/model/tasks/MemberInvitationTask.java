/*
 * Asks the server whether the participant is invited. If a participant comes back, it sends a SHOW
 * measure point and then shows the survey dialog on the UI thread. A static flag shared by all
 * instances makes a run that starts while another is active return null. A stored is_blocked flag
 * turns a failed parse into no participant.
 */
package de.peltezo.lib.model.tasks;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import de.peltezo.lib.MeasurePointType;
import de.peltezo.lib.model.MeasurePoint;
import de.peltezo.lib.model.Participant;
import de.peltezo.lib.services.PeltezoService;
import de.peltezo.lib.utils.DataStorage;
import de.peltezo.lib.utils.IRLogger;
import de.peltezo.lib.utils.JSONParser;
import de.peltezo.lib.views.DialogBuilder;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class MemberInvitationTask extends AsyncTask<Void, Void, Participant> {

	private static final String TAG = MemberInvitationTask.class.getCanonicalName();
	/**
	 * Set when a background run starts, and cleared after parsing, on any exception, and after the
	 * dialog attempt in onPostExecute.
	 */
	private static boolean RUNNING_TASK = false;
	
	private Context context;
	private PeltezoService peltezoService;
	
	public MemberInvitationTask(Context context, PeltezoService peltezoService) {
		this.context = context;
		this.peltezoService = peltezoService;
	}

	@Override
	protected Participant doInBackground(Void... params) {
		
		try {
			if(RUNNING_TASK) {
				return null;
			}
			RUNNING_TASK = true;
			HttpResponse memberInviationResponse = peltezoService.checkMemberInvitation();
			
			String result = EntityUtils.toString(memberInviationResponse.getEntity());
			
			IRLogger.LogDebugMessage(TAG, "Response: "+ result);
			
			Participant participant = null;
			
			try {	
				participant = JSONParser.memberInvitationParser(context, result);				
			} catch (Exception e) {
				IRLogger.LogErrorMessage(TAG, e.getMessage());
				// Marks the parse failure so that the check below drops the participant.
				DataStorage.setValue(context, "is_blocked", true);
			}
			
			RUNNING_TASK = false;
			
			// we block our self
			if(DataStorage.getBooleanValue(context, "is_blocked")) {
				IRLogger.LogDebugMessage(TAG, "User is locked or not in the sample.");
				DataStorage.setValue(context, "is_blocked", false);
				participant = null;
			}
			
			return participant;
		} catch(Exception e) {
			IRLogger.LogErrorMessage(TAG, e.getMessage());
			RUNNING_TASK = false;
			return null;
		}
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Void... v) {
		super.onProgressUpdate(v);
	}
	
	@Override
	protected void onPostExecute(Participant participant) {
		super.onPostExecute(participant);
		
		if(context == null) {
			IRLogger.LogErrorMessage(TAG, "No (valid) context provided." );
			return;
		}
		
		// A null participant, including one from a skipped or failed run, shows nothing.
		if(participant != null) {
			
			DialogBuilder dialogBuilder = DialogBuilder.create(context, this.peltezoService);
			Dialog alertDialog = dialogBuilder.createAlertDialog(participant.get_sample().getSampleConfiguration());
			
			try {
				// The SHOW measure point is sent before show(), so it goes out even if the dialog
				// then fails.
				MeasurePoint showMeasurePoint = MeasurePoint.createByType(MeasurePointType.SHOW, context);
				peltezoService.sendMeasurePoint(showMeasurePoint);
				alertDialog.show();
			} catch (WindowManager.BadTokenException e) {
				IRLogger.LogErrorMessage(TAG, e.getMessage());
				IRLogger.logInfoMessage(TAG,"You have to close the Session, before you start a new one");
			}
			
			catch (Exception e) {
				IRLogger.LogDebugMessage(TAG, e.getMessage());
			} finally { 
				RUNNING_TASK = false;
			}
			
		} 
	}
}
