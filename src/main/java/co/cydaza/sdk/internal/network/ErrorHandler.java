/*
 * Reacts to failed REST calls. Every failure is logged with its endpoint and HTTP code, and a
 * parsed error response may also change SDK state. An E4 code marks the REST API as not
 * initialised in SdkConfig and ends the process; E7 broadcasts to ErrorLocalReceiver and throws
 * NetworkException; any other code only produces a warning. DeferredErrorHandling wraps one call
 * so it can run later as a Runnable.
 */
package co.cydaza.sdk.internal.network;

import android.content.Context;
import android.content.Intent;

import co.cydaza.sdk.internal.ErrorLocalReceiver;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.network.rest.ErrorResponseDto;
import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.logging.codes.BaseCodes;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
final class ErrorHandler {
    private final Context context;
    private final SdkConfig credentials;

    @Inject
    ErrorHandler(Context context, SdkConfig credentials) {
        this.context = context;
        this.credentials = credentials;
    }

    /**
     * A null error is only logged: nothing else happens and no exception is thrown.
     */
    final void handleError(String endpoint, ErrorResponseDto error, int httpCode) {
        if (error == null) {
            Logger.log(BaseCodes.base2, "ErrorHandler", "RestAPI (" + endpoint + ") failed. Error code: " + httpCode);
        } else {
            Logger.log(BaseCodes.base2, "ErrorHandler", "RestAPI (" + endpoint + ") failed. Error http code: " + httpCode + ", Message: " + error.getMessage() + ", code: " + error.getCode());
        }

        if (error != null) {
            String errorMessage;

            // The switch compares strings, so a response whose getCode returns null throws
            // NullPointerException here.
            switch (error.getCode()) {
                case "E4":
                    this.credentials.setRestApiInited(false);
                    Logger.debug("ErrorHandler", "Resetting token and terminating sdk process");
                    // System.exit ends the whole process, so the break below and any code after
                    // the handleError call never run.
                    System.exit(0);
                    break;
                // E7 broadcasts to ErrorLocalReceiver before throwing, so the receiver is told
                // even though the caller gets NetworkException.
                case "E7":
                    errorMessage = error.getMessage();
                    // The Intent names ErrorLocalReceiver directly, with a fixed error extra and
                    // the response text as the message extra.
                    Intent intent = new Intent(this.context, ErrorLocalReceiver.class);
                    intent.putExtra("error", "PublisherWrongIdError");
                    intent.putExtra("message", errorMessage);
                    this.context.sendBroadcast(intent);
                    throw new NetworkException(errorMessage);
                default:
                    Logger.warn("ErrorHandler", String.format(Locale.US, "Unknown code %s in response for %s", new Object[]{error.getCode(), endpoint}));
                    break;
            }
        }
    }

    /**
     * Holds the arguments so handleError runs whenever and wherever run is called. An E7
     * NetworkException is then thrown from run on that thread, and an E4 code still exits the
     * process.
     */
    static final class DeferredErrorHandling implements Runnable {
        private ErrorHandler handler;
        private String endpoint;
        private ErrorResponseDto dto;
        private int statusCode;

        DeferredErrorHandling(ErrorHandler handler, String endpoint, ErrorResponseDto dto, int statusCode) {
            this.handler = handler;
            this.endpoint = endpoint;
            this.dto = dto;
            this.statusCode = statusCode;
        }

        @Override
        public final void run() {
            this.handler.handleError(this.endpoint, this.dto, this.statusCode);
        }
    }
}
