/*
 * Holds the four strings of one analytics event: category, action, label and an optional value.
 * The value is kept as text and becomes a number only on demand through getLongValue, so a value
 * meant to be numeric must be stored as digits.
 */
package de.zenrorix.android.models;

public class AnalyticEvent {
    private String mCategory;
    private String mAction;
    private String mLabel;
    private String mValue;

    public AnalyticEvent() {
    }

    public AnalyticEvent(String mCategory, String mAction, String mLabel, String mValue) {
        this.mCategory = mCategory;
        this.mAction = mAction;
        this.mLabel = mLabel;
        this.mValue = mValue;
    }

    /**
     * Leaves the value null, so getLongValue on such an event returns null rather than a number.
     */
    public AnalyticEvent(String mCategory, String mAction, String mLabel) {
        this.mCategory = mCategory;
        this.mAction = mAction;
        this.mLabel = mLabel;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    /**
     * Null and empty text both give null. Any other text goes through Long.parseLong, which throws
     * NumberFormatException for non-digits: "42" gives 42, but "4.2" throws.
     */
    public Long getLongValue() {
        return (mValue == null || mValue.isEmpty() ? null : Long.parseLong(mValue));
    }
}
