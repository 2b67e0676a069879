/*
 * Holds one visit event as a set of values fixed at construction, assembled through the nested
 * Builder and meant for JSON via Gson. Each field carries @SerializedName for its JSON key and
 * @Expose, so it is written even when Gson is set to include only exposed fields. The keys mix
 * styles: most are snake_case, while appVersion and installID are camelCase.
 */
package com.taltatia.zenrorix.pilgrim;

import com.foursquare.pilgrim.CurrentPlace;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Visit {

    @SerializedName("event_name")
    @Expose
    private String eventName;

    @SerializedName("event_version")
    @Expose
    private String version;

    @SerializedName("event_utc_tz")
    @Expose
    private String eventTimestamp;

    @SerializedName("platform")
    @Expose
    private String platform;

    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    @SerializedName("installID")
    @Expose
    private String installID;

    @SerializedName("user_login_id")
    @Expose
    private String loginId;

    @SerializedName("pilgrim_sdk_version")
    @Expose
    private String pilgrimSDK;

    /**
     * Unlike the string fields, this holds the SDK's CurrentPlace object, which Gson by default
     * writes as a nested JSON object under android_current_place.
     */
    @SerializedName("android_current_place")
    @Expose
    private CurrentPlace currentPlace;

    @SerializedName("callback_type")
    @Expose
    private String callBackType;

    /**
     * Private, so a Visit can only come from Builder.build(). It copies every builder value, so
     * changing the builder afterwards leaves a built Visit unchanged.
     */
    private Visit(Builder builder) {
        this.eventName = builder.eventName;
        this.version = builder.version;
        this.eventTimestamp = builder.eventTimestamp;
        this.platform = builder.platform;
        this.appVersion = builder.appVersion;
        this.installID = builder.installID;
        this.loginId = builder.loginId;
        this.pilgrimSDK = builder.pilgrimSDK;
        this.currentPlace = builder.currentPlace;
        this.callBackType = builder.callBackType;
    }

    /**
     * Every setter returns the same builder for chaining and accepts null. Values never set stay
     * null, and Gson leaves them out of the JSON by default.
     */
    public static class Builder {
        private String eventName;
        private String version;
        private String eventTimestamp;
        private String platform;
        private String appVersion;
        private String installID;
        private String loginId;
        private String pilgrimSDK;
        private CurrentPlace currentPlace;
        private String callBackType;

        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder eventTimestamp(String eventTimestamp) {
            this.eventTimestamp = eventTimestamp;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder installID(String installID) {
            this.installID = installID;
            return this;
        }

        public Builder loginId(String loginId) {
            this.loginId = loginId;
            return this;
        }

        public Builder pilgrimSDK(String pilgrimSDK) {
            this.pilgrimSDK = pilgrimSDK;
            return this;
        }

        public Builder currentPlace(CurrentPlace currentPlace) {
            this.currentPlace = currentPlace;
            return this;
        }

        public Builder callBackType(String callBackType) {
            this.callBackType = callBackType;
            return this;
        }

        /**
         * Can be called repeatedly; each call yields a separate Visit with the builder's current
         * values. No field is checked or required.
         */
        public Visit build() {
            return new Visit(this);
        }

    }
}
