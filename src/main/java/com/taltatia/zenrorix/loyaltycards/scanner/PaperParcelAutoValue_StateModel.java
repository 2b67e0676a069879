/*
 * Writes and reads the scanner state model to and from a Parcel as three ints in the fixed order
 * flash, autoFocus, cameraId; the reader and the writer must keep this same order.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelAutoValue_StateModel {

    static final Parcelable.Creator<AutoValue_StateModel> CREATOR
            = new Parcelable.Creator<AutoValue_StateModel>() {
        @Override
        public AutoValue_StateModel createFromParcel(Parcel in) {
            boolean flash;
            // Booleans travel as ints: only exactly 1 reads back as true, and any other value
            // reads as false.
            flash = in.readInt() == 1;

            boolean autoFocus;
            autoFocus = in.readInt() == 1;

            int cameraId;
            cameraId = in.readInt();
            AutoValue_StateModel created_ = new AutoValue_StateModel(
                    flash,
                    autoFocus,
                    cameraId
            );
            return created_;
        }

        @Override
        public AutoValue_StateModel[] newArray(int size) {
            return new AutoValue_StateModel[size];
        }
    };

    private PaperParcelAutoValue_StateModel() {
    }

    @SuppressWarnings("unchecked")
    static void writeToParcel(AutoValue_StateModel data, Parcel dest, int flags) {
        // The order here must match createFromParcel; true is written as 1 and false as 0.
        dest.writeInt(data.flash() ? 1 : 0);
        dest.writeInt(data.autoFocus() ? 1 : 0);
        dest.writeInt(data.cameraId());
    }
}
