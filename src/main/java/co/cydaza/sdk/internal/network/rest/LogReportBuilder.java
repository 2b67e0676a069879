/*
 * Mutable, fluent builder for LogReport. Each setter stores one value and returns this so calls
 * can be chained, and build hands the whole builder to LogReport, which copies the fields. Unset
 * strings stay null and an unset time stays 0. build can be called more than once; each call
 * produces a new report from the current values.
 */
package co.cydaza.sdk.internal.network.rest;

public class LogReportBuilder {
    /**
     * The fields are package-private so that the LogReport constructor in the same package can
     * read them directly.
     */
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

    public LogReportBuilder setTime(long time) {
        this.time = time;
        return this;
    }

    public LogReportBuilder setLevel(String level) {
        this.level = level;
        return this;
    }

    public LogReportBuilder setLoggerName(String loggerName) {
        this.loggerName = loggerName;
        return this;
    }

    public LogReportBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LogReportBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public LogReportBuilder setIdfa(String idfa) {
        this.idfa = idfa;
        return this;
    }

    public LogReportBuilder setPublisherId(String publisherId) {
        this.publisherId = publisherId;
        return this;
    }

    public LogReportBuilder setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public LogReportBuilder setSdkSettingsVersion(String sdkSettingsVersion) {
        this.sdkSettingsVersion = sdkSettingsVersion;
        return this;
    }

    public LogReportBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public LogReportBuilder setSubtype(String subtype) {
        this.subtype = subtype;
        return this;
    }

    public LogReportBuilder setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public LogReportBuilder setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * Passes a dummy byte 0 to reach the package-private LogReport constructor. Nothing is
     * validated here, so a report with a null level or message is built as it stands.
     */
    public LogReport build() {
        return new LogReport(this, (byte) 0);
    }
}
