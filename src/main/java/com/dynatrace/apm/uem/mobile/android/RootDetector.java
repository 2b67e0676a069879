/*
 * Reports a device as rooted when any of three checks succeeds. The checks are tried in order and
 * stop at the first hit: the build tags contain "test-keys", a Superuser.apk file exists under
 * /system/app, or running which for su produces output.
 */
package com.dynatrace.apm.uem.mobile.android;

import android.os.Build;

import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootDetector {
	private static final String TEST_KEYS = "test-keys";
	private static String LOGTAG = Global.LOG_PREFIX + RootDetector.class.getSimpleName();
	private static File SU_APK = new File("/system/app/Superuser.apk");
	private static String[] WHICH_SU = {"/system/xbin/which", "su"};
	
	public static boolean isDeviceRooted() {
		return checkTestKeys() || checkSuperuserFiles() || checkSuBinary();
	}

	/**
	 * Any output line from the which process counts as a hit, whatever it says. Failure to start
	 * the process or to read its output yields false.
	 */
	private static boolean checkSuBinary() {
		boolean found = false;
		ArrayList<String> response = new ArrayList<String>();
		Process process;
		try {
			process = Runtime.getRuntime().exec(WHICH_SU);
		} catch (Exception ex) {
			return found;
		}

		BufferedReader in;
		try {
			in = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
		} catch (Exception ex) {
			Utility.zlogE(LOGTAG, WHICH_SU.toString(), ex);
			return found;
		}

		try {
			String thisLine;
			while ((thisLine = in.readLine()) != null) {
				response.add(thisLine);
			}
		} catch (Exception ex) {
			Utility.zlogE(LOGTAG, WHICH_SU.toString(), ex);
			return found;
		}

		if (response.size() > 0) {
			found = true;
		}
		return found;
	}

	/**
	 * An exception while checking for the file is logged and treated as not found.
	 */
	private static boolean checkSuperuserFiles() {
		try {
			if (SU_APK.exists()) {
				return true;
			}
		} catch (Exception e) {
			Utility.zlogE(LOGTAG, SU_APK.toString(), e);
		}
		return false;
	}

	private static boolean checkTestKeys() {
		String tags = Build.TAGS;
		return (tags != null && tags.contains(TEST_KEYS));
	}
}
