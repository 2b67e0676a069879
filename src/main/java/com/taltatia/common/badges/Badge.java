/*
 * Parcelable value pairing a badge display position with an image URL, so badges can be passed in
 * Android bundles and intents.
 */
package com.taltatia.common.badges;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Badge implements Parcelable{

    /**
     * Source-only annotation that limits position arguments to the three constants below; it only
     * drives lint checks, and the private parcel constructor accepts any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({POSITION_HOVER_RIGHT_TOP, POSITION_HOVER_CENTER, POSITION_TAG_LEFT})
    public @interface Position {}
    public static final String POSITION_HOVER_RIGHT_TOP = "hover_right_top";
    public static final String POSITION_HOVER_CENTER = "hover_center";
    public static final String POSITION_TAG_LEFT = "tag_left";

    private final String position;
    private final String url;

    public Badge(@Position String position, String url){
        this.position = position;
        this.url = url;
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the parcel constructor, position first and
        // then url; swapping one side without the other exchanges the two fields.
        dest.writeString(this.position);
        dest.writeString(this.url);
    }

    private Badge(Parcel in){
        this.position = in.readString();
        this.url = in.readString();
    }
    public static final Creator<Badge> CREATOR = new Creator<Badge>() {
        public final Badge createFromParcel(Parcel source) {
            return new Badge(source);
        }

        public final Badge[] newArray(int size) {
            return new Badge[size];
        }
    };
}
