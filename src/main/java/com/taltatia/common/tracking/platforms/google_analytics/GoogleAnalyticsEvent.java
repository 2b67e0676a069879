/*
 * Holds the category, action, label and value of one Google Analytics event as mutable strings.
 * The value stays textual and is turned into a number only on demand by getLongValue. equals and
 * hashCode cover all four fields, nulls included, so events with matching fields count as
 * duplicates in sets and maps.
 */
package com.taltatia.common.tracking.platforms.google_analytics;

public class GoogleAnalyticsEvent {
    private String mCategory;
    private String mAction;
    private String mLabel;
    private String mValue;

    public GoogleAnalyticsEvent() {
    }

    public GoogleAnalyticsEvent(final String category, final String action, final String label, final String value) {
        this.mCategory = category;
        this.mAction = action;
        this.mLabel = label;
        this.mValue = value;
    }

    /**
     * Leaves mValue null, so getLongValue returns null and the hit carries no value.
     */
    public GoogleAnalyticsEvent(final String category, final String action, final String label) {
        this.mCategory = category;
        this.mAction = action;
        this.mLabel = label;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(final String category) {
        this.mCategory = category;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(final String action) {
        this.mAction = action;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(final String label) {
        this.mLabel = label;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(final String value) {
        this.mValue = value;
    }

    /**
     * Returns null for a missing or empty value and otherwise parses it: "42" gives 42L, while
     * non-numeric text such as "4a" throws NumberFormatException.
     */
    public Long getLongValue() {
        if (mValue == null || mValue.isEmpty()) {
            return null;
        } else {
            return Long.parseLong(mValue);
        }
    }

    @Override
    public String toString() {
        // Null fields print as "null"; for example ("Nav", "Tap", null, "3") gives "Nav - Tap -
        // null - 3".
        return String.format("%s - %s - %s - %s", mCategory, mAction, mLabel, mValue);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain
        // GoogleAnalyticsEvent.
        if (o == null || getClass() != o.getClass()) return false;

        GoogleAnalyticsEvent that = (GoogleAnalyticsEvent) o;

        // Each field uses null-safe equality: two nulls match, while a null and a non-null value
        // do not.
        if (mCategory != null ? !mCategory.equals(that.mCategory) : that.mCategory != null)
            return false;
        if (mAction != null ? !mAction.equals(that.mAction) : that.mAction != null) return false;
        if (mLabel != null ? !mLabel.equals(that.mLabel) : that.mLabel != null) return false;
        return mValue != null ? mValue.equals(that.mValue) : that.mValue == null;

    }

    @Override
    public int hashCode() {
        // Combines the field hashes with the multiplier 31 and uses 0 for null fields, which keeps
        // it consistent with equals.
        int result = mCategory != null ? mCategory.hashCode() : 0;
        result = 31 * result + (mAction != null ? mAction.hashCode() : 0);
        result = 31 * result + (mLabel != null ? mLabel.hashCode() : 0);
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        return result;
    }
}
