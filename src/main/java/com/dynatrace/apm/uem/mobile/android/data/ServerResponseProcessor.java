/*
 * Parses the monitor's reply in one pass: the text is split on "&", each piece on its first "=",
 * and the resulting map is copied into a fresh AdkConfigSettings. Only the presence of the uem key
 * decides whether the reply counts as a configuration; every other key is optional. No state is
 * kept, so calls from different threads are independent.
 */
package com.dynatrace.apm.uem.mobile.android.data;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the monitor's answer to a premium beacon or data request: key=value pairs joined by "&",
 * for example "uem=true&vv=2&bn=dynaTraceMonitor&st=120&lc=1&cr=1&er=1&id=1&pl=64&vt=9&hp=2".
 */
public final class ServerResponseProcessor {
    private static final String TAG = Global.LOG_PREFIX + ServerResponseProcessor.class.getSimpleName();

    private ServerResponseProcessor() {
    }

    /**
     * The agent configuration the monitor sent. A null field was not sent and keeps the agent's
     * current value.
     */
    public static final class AdkConfigSettings {
        /** uem: whether the agent captures and sends data. */
        public boolean uemActive;
        /** vv: protocol version. */
        public int versionNum = 2;
        /** bn: name of the beacon (monitor) path. */
        public String beacon;
        /** st: seconds an event may wait before it is sent. */
        public Integer sendEventTimeout;
        /** lc: lifecycle data: 0 off, 1 on, 2 on wifi only. */
        public Integer collectLcData;
        /** cr: crash data, same values. */
        public Integer sendCrashData;
        /** er: error data, same values. */
        public Integer sendErrorData;
        /** id: server id. */
        public Integer serverId;
        /** pl: largest POST body in KiB. */
        public Integer postSizeLimit;
        /** vt: minutes of inactivity that end a visit. */
        public Integer visitTimeout;
        /** hp: 2 to send data with POST. */
        public Integer useHttpPost;
    }

    /**
     * null when the answer carries no uem key or a malformed number.
     */
    public static AdkConfigSettings parseDynatraceResponse(String response) {
        if (response == null) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        // Pieces without "=" or with an empty key (eq 0) are skipped, and a later duplicate key
        // overwrites an earlier one; only the first "=" splits, so a value may itself contain "=".
        for (String pair : response.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        String uem = values.get("uem");
        if (uem == null) {
            if (Global.DEBUG) {
                Utility.zlogD(TAG, "Not a monitor configuration: " + response);
            }
            return null;
        }
        AdkConfigSettings settings = new AdkConfigSettings();
        try {
            // Any uem value other than "true" in any case or "1" turns capture off, so both
            // "uem=false" and "uem=yes" give false.
            settings.uemActive = "true".equalsIgnoreCase(uem) || "1".equals(uem);
            // vv keeps its default 2 when absent; an empty vv value fails Integer.parseInt and
            // makes the whole reply null.
            if (values.containsKey("vv")) {
                settings.versionNum = Integer.parseInt(values.get("vv"));
            }
            settings.beacon = values.get("bn");
            settings.sendEventTimeout = integer(values, "st");
            settings.collectLcData = integer(values, "lc");
            settings.sendCrashData = integer(values, "cr");
            settings.sendErrorData = integer(values, "er");
            settings.serverId = integer(values, "id");
            settings.postSizeLimit = integer(values, "pl");
            settings.visitTimeout = integer(values, "vt");
            settings.useHttpPost = integer(values, "hp");
        } catch (NumberFormatException e) {
            Utility.zlogE(TAG, "Malformed monitor configuration: " + response, e);
            return null;
        }
        return settings;
    }

    private static Integer integer(Map<String, String> values, String key) {
        String value = values.get(key);
        // An empty value counts as absent, so "st=" leaves sendEventTimeout null; non-numeric text
        // throws NumberFormatException, which the caller turns into a null result.
        return value == null || value.length() == 0 ? null : Integer.valueOf(value);
    }
}
