/*
 * Immutable log entry that Gson serializes for upload. It is built only through LogReportBuilder,
 * which calls the package-private constructor. Each field maps to a short JSON key. The private
 * constructor copies every builder field except the stack trace, which it always sets to null.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public final class LogReport {
    /**
     * Level names for the level field. The builder accepts any string, so these constants list the
     * known values but nothing checks against them.
     */
    public static final String LEVEL_DEBUG = "DEBUG";
    public static final String LEVEL_ERROR = "ERROR";
    public static final String LEVEL_INFO = "INFO";
    public static final String LEVEL_TRACE = "TRACE";
    public static final String LEVEL_WARN = "WARN";
    @SerializedName("sdk_settings_version")
    private final String sdkSettingsVersion;
    @SerializedName("time")
    private final long time;
    @SerializedName("level")
    private final String level;
    @SerializedName("logger_name")
    private final String loggerName;
    @SerializedName("message")
    private final String message;
    @SerializedName("stack_trace")
    private final String stackTrace;
    @SerializedName("did")
    private final String deviceId;
    @SerializedName("idfa")
    private final String idfa;
    @SerializedName("pid")
    private final String publisherId;
    @SerializedName("sdk_version")
    private final String sdkVersion;
    @SerializedName("tp")
    private final String type;
    @SerializedName("stp")
    private final String subtype;
    @SerializedName("osv")
    private final String osVersion;
    @SerializedName("dnm")
    private final String deviceName;

    /**
     * Package-private entry point used by LogReportBuilder.build. The byte argument is ignored and
     * only sets this signature apart from the private constructor.
     */
    LogReport(LogReportBuilder logReportBuilder, byte b) {
        this(logReportBuilder);
    }

    /**
     * Values are copied when the report is built, so later setter calls on the same builder don't
     * change a report that already exists.
     */
    private LogReport(LogReportBuilder logReportBuilder) {
        this.time = logReportBuilder.time;
        this.level = logReportBuilder.level;
        this.loggerName = logReportBuilder.loggerName;
        this.message = logReportBuilder.message;
        this.deviceId = logReportBuilder.deviceId;
        this.idfa = logReportBuilder.idfa;
        this.publisherId = logReportBuilder.publisherId;
        this.stackTrace = null;
        this.sdkVersion = logReportBuilder.sdkVersion;
        this.sdkSettingsVersion = logReportBuilder.sdkSettingsVersion;
        this.type = logReportBuilder.type;
        this.subtype = logReportBuilder.subtype;
        this.osVersion = logReportBuilder.osVersion;
        this.deviceName = logReportBuilder.deviceName;
    }
}
