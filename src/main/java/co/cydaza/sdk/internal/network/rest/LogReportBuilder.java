package co.cydaza.sdk.internal.network.rest;

/**
 * Mutable and reusable. Any field not set stays null, and time stays 0.
 */
public class LogReportBuilder {
    String deviceId;
    String deviceName;
    String idfa;
    String level;
    String loggerName;
    String message;
    String osVersion;
    String publisherId;
    String sdkSettingsVersion;
    String sdkVersion;
    String subtype;
    long time;
    String type;

    /**
     * Every setter returns this so calls can be chained.
     */
    public LogReportBuilder setTime(long j) {
        this.time = j;
        return this;
    }

    public LogReportBuilder setLevel(String str) {
        this.level = str;
        return this;
    }

    public LogReportBuilder setLoggerName(String str) {
        this.loggerName = str;
        return this;
    }

    public LogReportBuilder setMessage(String str) {
        this.message = str;
        return this;
    }

    public LogReportBuilder setDeviceId(String str) {
        this.deviceId = str;
        return this;
    }

    public LogReportBuilder setIdfa(String str) {
        this.idfa = str;
        return this;
    }

    public LogReportBuilder setPublisherId(String str) {
        this.publisherId = str;
        return this;
    }

    public LogReportBuilder setSdkVersion(String str) {
        this.sdkVersion = str;
        return this;
    }

    public LogReportBuilder setSdkSettingsVersion(String str) {
        this.sdkSettingsVersion = str;
        return this;
    }

    public LogReportBuilder setType(String str) {
        this.type = str;
        return this;
    }

    public LogReportBuilder setSubtype(String str) {
        this.subtype = str;
        return this;
    }

    public LogReportBuilder setOsVersion(String str) {
        this.osVersion = str;
        return this;
    }

    public LogReportBuilder setDeviceName(String str) {
        this.deviceName = str;
        return this;
    }

    /**
     * Copies the current values. Setter calls made afterwards do not change reports that were
     * already built.
     */
    public LogReport build() {
        return new LogReport(this, (byte) 0);
    }
}
