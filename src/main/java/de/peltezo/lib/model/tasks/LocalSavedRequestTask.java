/*
 * Replays measure points that were saved locally after a failed send. doInBackground hands the
 * work to a separate thread and returns at once, so onPostExecute runs before the replay finishes.
 * That thread reads every saved row and resends the measure-point rows through PeltezoServiceImpl.
 * It deletes each row afterwards, whether or not sending threw.
 */
package de.peltezo.lib.model.tasks;

import android.content.Context;
import android.os.AsyncTask;

import de.peltezo.lib.model.LocaleRequest;
import de.peltezo.lib.model.MeasurePoint;
import de.peltezo.lib.model.database.DatabaseHelper;
import de.peltezo.lib.model.database.LocalRequestDao;
import de.peltezo.lib.model.database.LocalRequestDaoImpl;
import de.peltezo.lib.services.PeltezoService;
import de.peltezo.lib.services.PeltezoServiceImpl;
import de.peltezo.lib.utils.IRLogger;

import java.util.List;

public class LocalSavedRequestTask extends AsyncTask<Context, Void, Void>{
	
	private static final String TAG = LocalSavedRequestTask.class.getCanonicalName();
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(Void v) {
		super.onPostExecute(v);
	}
	

	@Override
	protected Void doInBackground(final Context... params) {
		
		final Context context = params[0];
		
		Thread thread = new Thread() {
			public void run() {
				
				if(context == null) {
					IRLogger.LogErrorMessage(TAG, "No (valid) context provided." );
					return;
				}
				PeltezoService peltezoService = new PeltezoServiceImpl(context);
				
				DatabaseHelper helper = DatabaseHelper.initHelper(context);
				LocalRequestDao dataSource = new LocalRequestDaoImpl(helper);
				try {
					
					List<LocaleRequest> localeRequests = dataSource.getAllLocaleRequest();
					IRLogger.LogDebugMessage(TAG, "Amount of locale requests: "+ localeRequests.size());
					// Only MEASUREPOINT rows are sent; rows of other kinds match no case and are
					// only deleted by the finally block.
					for(LocaleRequest request : localeRequests) {
						try {
							switch(request.getKind()) {
								case MEASUREPOINT:
									IRLogger.LogDebugMessage(TAG, "retry to send measurepoint.");
									MeasurePoint measurePoint = MeasurePoint.createByLocaleRequest(context, request);
									// sendMeasurePoint posts on its own thread and returns, so a
									// network failure is saved by that thread as a new row and is
									// not caught here.
									peltezoService.sendMeasurePoint(measurePoint);
									IRLogger.LogDebugMessage(TAG, "delete locale saved Measurepoint.");
								break;
							}
							
						} catch (Exception e) {
							IRLogger.LogErrorMessage(TAG, e.getMessage());
							// The request is inserted as a new row before the finally block
							// deletes its old id, so it stays queued for the next run.
							dataSource.createLocaleRequest(request);
						} finally {
							dataSource.deleteLocaleRequest(request.getId());
						}
					}
					
				} catch (Exception e) {
					IRLogger.LogErrorMessage(TAG, e.getMessage());
				}
			}
		};
		
		thread.start();
		return null;
	}

}
