/*
 * Immutable scanner camera settings (autofocus, camera id, flash) built through the nested
 * Builder. It is Parcelable, so it can be written into saved state and handed back as the
 * presenter's savedState.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class StateModel implements Parcelable {
	public static Builder builder() {
		return new AutoValue_StateModel.Builder();
	}

	abstract boolean autoFocus();

	abstract int cameraId();

	abstract boolean flash();

	@AutoValue.Builder
	interface Builder {
		Builder autoFocus(boolean autoFocus);

		Builder cameraId(int cameraId);

		Builder flash(boolean flash);

		StateModel build();
	}
}
