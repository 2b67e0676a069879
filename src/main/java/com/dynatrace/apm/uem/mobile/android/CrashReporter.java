package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.android.app.LcContext;
import com.dynatrace.apm.uem.mobile.android.crash.CrashListener;
import com.dynatrace.apm.uem.mobile.android.crash.CrashProcessor;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A crash handler to log and report crash information
 */
public class CrashReporter implements CrashListener
{
	private static final String LOGTAG = Global.LOG_PREFIX + CrashReporter.class.getSimpleName();

	private String packageFilter;

	/**
	 * Specifies the namespace used to determine the stack line associated with
	 * this crash.
	 * 
	 * @param packageFilter
	 *            - the package namespace used for crash analysis
	 */
	public void setPackageFilter(String packageFilter)
	{
		this.packageFilter = packageFilter;
		if (Global.DEBUG)
		{
			Utility.zlogI(LOGTAG, "Set package filter to " + packageFilter);
		}
	}


	/**
	 * Static and never reset, so once set it stays true for the life of the process.
	 */
	private static boolean hasCrashed = false;
	
	static boolean hasCrashed() {
		return hasCrashed;
	}

	/* Main Crash Handler method. */
	@Override
	public void notifyCrash(Thread t, Throwable ex, long crashTime)
	{
		hasCrashed = true;
		int uemCapture = DynatraceUEM.uemCaptureStatus();
		// Status values 1 and -1 suppress crash reporting; every other value reports.
		if (uemCapture != 1 && uemCapture != -1)
		{
			reportCrash(t, ex, crashTime);
		}
		else
		{
			Utility.zlogI(LOGTAG, "Not reporting uncaught exception due to UEM state=" +uemCapture);
		}

	}

	/**
	 * Synchronized so concurrent crashes on several threads do not write crash.zip and the crash
	 * instance files at the same time.
	 */
	private synchronized void reportCrash(Thread t, Throwable ex, long crashTime)
	{
		CrashProcessor crashProcessor = new CrashProcessor(t, ex);

		CrashInstance crash = new CrashInstance(crashProcessor.getReason(),
				crashProcessor.getSourceLine(packageFilter), crashTime,
				Core.getSessionId());

		boolean isNewCrash = crash.isNewCrash();
		if (Global.DEBUG)
		{
			Utility.zlogD(LOGTAG, "isNewCrash = " + isNewCrash);
			Utility.zlogD(LOGTAG, "Reason = " + crashProcessor.getReason());
			Utility.zlogD(LOGTAG, "Default source line = "
					+ crashProcessor.getSourceLine());
			Utility.zlogD(LOGTAG, "Source line for package = "
					+ crashProcessor.getSourceLine(packageFilter));
		}

		int length;
		// Only a crash not seen within the last week, and permitted by Core, is sent as zipped
		// crash data; all others become an action event.
		boolean processAsZip = isNewCrash && Core.shouldSendCrashData();
		// is crash report new and permitted -- sent UEM crash data
		if (processAsZip)
		{			
			// Send full stack trace as compressed zip string
			length = 0;
		}
		else
		{
			// A length of 0 above requests the full trace for the zip; 10 limits an event-only
			// report to ten lines.
			length = 10; // lines of trace to report.
			// send this crash as an action event and not as a CrashData element		
		}

		
		StringBuilder st = crashProcessor.getStackTrace(length);

		
		String zipFileName = null;
		if (processAsZip)
		{
			// crash is not duplicate
			// get ready to send UEM crash data
			zipFileName = zipCrashData(st);
			
			// since we're sending this as a UEM crash, use the minimal trace
			st = new StringBuilder(crashProcessor.getReason());
		}
		
		CustomSegment crashEvent = getCrashEvent(crashProcessor.getExClassName(), st, crash);
		
		// if crash is new and permitted (process as crash data)
		//   try to send crash data
		if (processAsZip)
		{
			// send crash data and take action
			int result = sendCrashData(zipFileName, crashEvent);
			// The crash is recorded as seen only after the server accepts it, so a failed upload
			// is retried as new on the next identical crash.
			if (result == HttpURLConnection.HTTP_OK)
			{
				// store the crash instance only if accepted by the UEM Server
				crash.storeCrashInstance();
			}
			else
			{
				// get ready to send action crash event
				// since we're sending this as an action (not crash data),
				//  use the longer stack trace 
				st = crashProcessor.getStackTrace(10);
				crashEvent = getCrashEvent(crashProcessor.getExClassName(), st, crash);
				
				Core.saveSegment(crashEvent);
			}
		}
		else
		{
			Core.saveSegment(crashEvent);
		}

		// close the open actions in LcContext
		LcContext.getInstance().forceCloseActiveActions("unhandled exception");

		// Free edition ends the session here before the shutdown below; premium relies on the
		// shutdown alone.
		if (!Core.isPremium())
		{
			// for free edition the session is ended through SessionWatchdog
			SessionWatchdog.getInstance().endThisSession();
		}

		// flush data and shutdown
		Core.flushDataAndShutdown();
	}

	private CrashSegment getCrashEvent(String eventName, StringBuilder stackTrace, CrashInstance crash)
	{
		long parentTagId = 0;
		UemAction action = LcContext.getInstance().getCurrentAction();
		// Prefers the current action, then the automatic action; a finalized action is dropped so
		// the crash gets parent id 0 and is not attached.
		if (action == null)
		{
			action = AutoUemAction.getAutoUemAction();
		}
		if (action != null)
		{
			if (action.isFinalized())
			{
				action = null;
			} 
			else
			{
				parentTagId = action.getTagId();
			}
		}
		CrashSegment rc = getCrashSegment(eventName, stackTrace, crash, parentTagId);
		if (action != null)
		{
			action.addChildEvent(rc);
		}
		return rc;
	}

	/**
	 * Creates the crash segment for the given crash instance.
	 */
	private CrashSegment getCrashSegment(String eventName, StringBuilder stackTrace, CrashInstance crash, long parentActionId)
	{
		CrashSegment crashSegment = new CrashSegment(eventName, stackTrace.toString(), parentActionId);
		String crashEventTime = crash.getProperty(CrashInstance.EVENT_TIME);
		// A stored duplicate supplies its own event time; otherwise the crash timestamp is used
		// and cached on the instance.
		if (crashEventTime == null)
		{
			crashEventTime = crash.getProperty(CrashInstance.TIMESTAMP);
			// cache the resulting value so that if a queue has to be saved we'll
			// have the same event time saved with it.
			crash.setProperty(CrashInstance.EVENT_TIME, crashEventTime);
		}
		crashSegment.setCrashEventTime(crashEventTime);
		crashSegment.setCrashSessionID(crash.getProperty(CrashInstance.SESSION_ID));
		crashSegment.setExtraData(Core.getOcvbString());
		return crashSegment;
	}


	/**
	 * Sends the zipped crash data together with the crash event.
	 */
	private int sendCrashData(String zipFileName, CustomSegment crashSegment)
	{
		HashMap<String, String> params = new HashMap<String, String>();

		int uemVer = AdkSettings.getInstance().isRuxit ? 2 : 1;

		// Compose this crash action event into the oa parameter
		String eventData = crashSegment.createEventData(uemVer == 2);
		String encEventData = eventData;
		params.put("oa", encEventData);

		// Send OCVB arguments
		params.put("ocvb", crashSegment.getExtraData());

		return Core.sendCrashData(zipFileName, params);

	} // sendCrashData


	private String zipCrashData(StringBuilder st)
	{
		if (st == null)
		{
			return null;
		}

		String crashLog = st.toString();
		
		// convert the stack trace separator to a newline for better readability
		crashLog = crashLog.replaceAll("!:-:!", "\n");

		String zipFileName;

		String dirName = "";
		File cacheDir = Core.getCacheLocation();		
		if (cacheDir != null)
		{
			dirName = cacheDir.getAbsolutePath();
		}
		// A fixed file name, so each crash overwrites the previous zip; with no cache dir the path
		// falls back to the filesystem root.
		zipFileName = dirName + File.separator + "crash.zip";

		try
		{
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName));

			// Add crash.log to the zip file
			out.putNextEntry(new ZipEntry("crash.log"));

			// Transfer bytes from the crash-string to the ZIP file
			byte[] b = crashLog.getBytes();
			out.write(b, 0, b.length);

			// Complete the entry
			out.closeEntry();
			out.close();

			if (Global.DEBUG)
			{
				Utility.zlogD(LOGTAG, String.format("Zipped %s bytes to %s", crashLog.length(), zipFileName));
			}
		}
		catch (IOException e)
		{
			Utility.zlogD(LOGTAG, "Failed to create stacktrace zip file ", e);
			zipFileName = null;
		}

		return zipFileName;
	}


	class CrashInstance extends Properties
	{
        private static final long serialVersionUID = 1L;

        private static final String SOURCE_LINE = "sourceLine";

		private static final String REASON = "reason";

		private static final String FILE_NAME_PATTERN = "crashInstance.";
		
		private static final String EVENT_TIME = "eventTime";
		
		private static final String SESSION_ID = "sessionID";
		
		private static final String TIMESTAMP = "timestamp";

		CrashInstance(String reason, String sourceLine, long timestamp, long sessionID)
		{
			setProperty(REASON, reason);
			setProperty(SOURCE_LINE, sourceLine);
			setProperty(TIMESTAMP, String.valueOf(timestamp));
			setProperty(SESSION_ID, String.valueOf(sessionID));
		}

		private CrashInstance()
		{

		}


		/**
		 * 
		 * @return true if this CrashInstance object does NOT match with any
		 *         unexpired crash file stored in the cache folder, false otherwise.
		 */
		boolean isNewCrash()
		{
			File cacheFolder = Core.getCacheLocation();

			// Throws if the cache location is null, since listFiles is called on it directly.
			File[] fileList = cacheFolder.listFiles(new FileFilter()
			{
				@Override
				public boolean accept(File pathname)
				{
					if(pathname.getName().startsWith(FILE_NAME_PATTERN))
					{
						return true;
					}
					else
					{
						return false;
					} //if
				} //accept()
			});

			if (fileList != null && fileList.length > 0)
			{
				for (File file : fileList)
				{
					if (Global.DEBUG)
					{
						Utility.zlogD(LOGTAG, "checking " + file.getAbsolutePath());
					}

					CrashInstance storedInstance = readCrashInstance(file);
					if (storedInstance != null && equalsIgnoreTime(storedInstance))
					{
						// new crash matches stored crash ignoring time
						if (isExpired(getTimestamp(), storedInstance.getTimestamp()))
						{
							if (!file.delete() && Global.DEBUG)
							{
								Utility.zlogD(LOGTAG, "Failed to delete " + file.getAbsolutePath());
							}
							// return here if file was expired
							return true;
						}
						else
						{
							// while matching, copy stored event props to the current event
							this.setProperty(TIMESTAMP, storedInstance.getProperty(TIMESTAMP));
							this.setProperty(SESSION_ID, storedInstance.getProperty(SESSION_ID));
							this.setProperty(EVENT_TIME, storedInstance.getProperty(EVENT_TIME));
							// return here if matching file was found
							return false;
						}
					}
				}

			}
			else
			{
				return true; // List is null or empty.  This must be a new crash
			}
			// All existing crashes have been inspected.  This must be a new crash
			return true;
		}

		private long getTimestamp()
		{
			return parseLongProperty(TIMESTAMP);
		}


		boolean equals(CrashInstance other)
		{
			// equality requires matching properties within time delta
			boolean result = equalsIgnoreTime(other);
			if (result)
			{
				// equality within time allowance
				if (isExpired(getTimestamp(), other.getTimestamp()))
				{
					result = false;
				}
			}
			return result;
		}



		boolean equalsIgnoreTime(CrashInstance other)
		{
			boolean result = false;
			if (other != null)
			{
				result = true;
				String reason = getProperty(REASON);
				if (reason != null)
				{
					// A null reason or source line on this instance matches any value in the
					// other.
					result = reason.equals(other.getProperty(REASON));
				}
				if (result)
				{
					String sourceLine = getProperty(SOURCE_LINE);
					if (sourceLine != null)
					{
						result = sourceLine.equals(other.getProperty(SOURCE_LINE));
					}
				}
			}
			return result;
		}



		/**
		 * Calculates the time difference between the time1 and time2.
		 * 
		 * @param time1
		 *            time in long
		 * @param time2
		 *            time in long
		 * @return true if the difference between time1 and time2 is at least a
		 *         week, false otherwise.
		 */
		private boolean isExpired(long time1, long time2)
		{
			// 7*24*60*60*1000 = 604,800,000, which fits in an int.
			final long ONE_WEEK_IN_MILLIS = 7 * 24 * 60 * 60 * 1000;
			boolean isExpired;
			// Absolute difference, so the order of the two times does not matter.
			long timeDiff = time1 - time2;
			if (timeDiff < 0)
			{
				timeDiff = -timeDiff;
			}
			if (timeDiff >= ONE_WEEK_IN_MILLIS)
			{
				isExpired = true;
			}
			else
			{
				isExpired = false;
			}
			return isExpired;
		}

		/**
		 * Gets the property of the properties and returns it as a long.
		 * 
		 */
		private long parseLongProperty(String propertyName)
		{
			long result = 0;
			try
			{
				String propertyStr;
				propertyStr = getProperty(propertyName);
				// A missing or malformed value yields 0, which makes real timestamps look more
				// than a week apart and thus expired.
				result = Long.parseLong(propertyStr);
			}
			catch (Exception e)
			{
				// let result hold default of 0
			}
			return result;
		}
		
		
		private CrashInstance readCrashInstance(File fileName)
		{
			CrashInstance ci;
			try
			{
				ci = new CrashInstance();
				ci.load(new FileInputStream(fileName));
			}
			catch(Exception ex)
			{
				ci = null;
			}
			return ci;
		}
 		

		/**
		 * Stores this crash instance as a properties file in the cache folder.
		 * 
		 */
		private boolean storeCrashInstance()
		{
			boolean result = true;
			File cacheFolder = Core.getCacheLocation();
			try
			{
				// File named crashInstance.<timestamp>; the same prefix is what isNewCrash scans
				// for.
				store(new FileOutputStream(cacheFolder.getAbsolutePath() + File.separator + FILE_NAME_PATTERN + getProperty(TIMESTAMP)), null);
			}
			catch (Exception e)
			{
				Utility.zlogD(LOGTAG, "Failed to save crash file", e);
				result = false;
			}
			return result;
		}

	}

}
