/*
 * Gson-mapped error payload with message, status and code strings, where isSuccess decides whether
 * a response counts as success.
 */
package co.cydaza.sdk.internal.network.rest;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorResponseDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across compatible class
     * changes.
     */
    private static final long serialVersionUID = -5076781193141520930L;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private String code;

    public final String getMessage() {
        return this.message;
    }

    public final String getCode() {
        return this.code;
    }

    // True when the response carries no error details at all or the code is "E100".
    public final boolean isSuccess() {
        // TextUtils.isEmpty treats null and "" alike. For example, message "x" with code "E100" is
        // still a success, while an empty message and code with status "500" is not.
        return (TextUtils.isEmpty(this.message) && TextUtils.isEmpty(this.status) && TextUtils.isEmpty(this.code)) || "E100".equals(this.code);
    }
}
