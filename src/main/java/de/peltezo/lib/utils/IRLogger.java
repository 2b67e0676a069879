/*
 * Sends debug, error and info messages to the Android log only while the shared static mode is ON;
 * with the default OFF, every message is dropped.
 */
package de.peltezo.lib.utils;

import android.util.Log;

import de.peltezo.lib.DebugMode;

public class IRLogger {

	public  static DebugMode mode = DebugMode.OFF;

	public static void LogDebugMessage(String tag, String message) {

		if( mode == DebugMode.ON) {

			Log.d(tag, message);
		}
	}

	public static void LogErrorMessage(String tag, String message) {

		if( mode == DebugMode.ON) {

			Log.e(tag, message);
		}
	}

	public static void logInfoMessage(String tag, String message) {

		if( mode == DebugMode.ON) {
			
			Log.i(tag, message);
		}
	}
}
