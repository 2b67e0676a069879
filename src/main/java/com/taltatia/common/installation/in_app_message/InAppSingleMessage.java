/*
 * Mutable data holder for one in-app message: an integer id, a content URL string, a maximum view
 * count and a priority. Each value has a plain getter and setter with no validation, and unset
 * fields keep Java's zero or null defaults.
 */
package com.taltatia.common.installation.in_app_message;

/**
 * Data object which represents one single in-app message.
 */
public class InAppSingleMessage {

    private int mId;
    private String mContentUrl;
    private int mMaxViewCount;
    private int mPriority;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        mContentUrl = contentUrl;
    }

    public int getMaxViewCount() {
        return mMaxViewCount;
    }

    public void setMaxViewCount(int maxViewCount) {
        mMaxViewCount = maxViewCount;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }
}
