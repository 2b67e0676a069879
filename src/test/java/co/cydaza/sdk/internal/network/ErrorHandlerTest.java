/*
 * Checks which server errors ErrorHandler turns into a broadcast and a thrown NetworkException,
 * and which it lets pass.
 */
package co.cydaza.sdk.internal.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import co.cydaza.sdk.internal.ErrorLocalReceiver;
import co.cydaza.sdk.internal.SdkComponentHolder;
import co.cydaza.sdk.internal.network.rest.ErrorResponseDto;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorHandlerTest {

    @Test
    public void wrongPublisherIdIsBroadcastAndEndsTheCallWhileUnknownCodesOnlyLog() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the SDK config from the component holder of the test application.
        ErrorHandler handler = new ErrorHandler(app, SdkComponentHolder.get(app).sdkConfig());

        // E9 at 400 and a missing body at 503 both return normally and send nothing.
        handler.handleError("sendData", new Gson().fromJson("{\"code\":\"E9\",\"message\":\"x\"}", ErrorResponseDto.class), 400);
        handler.handleError("sendData", null, 503);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        try {
            // E7, an unknown publisher, throws with the server's message and sends a broadcast.
            handler.handleError("initToken",
                    new Gson().fromJson("{\"code\":\"E7\",\"message\":\"unknown publisher\"}", ErrorResponseDto.class), 403);
            fail("E7 must end the call");
        } catch (NetworkException expected) {
            assertEquals("unknown publisher", expected.getMessage());
        }
        // getBroadcastIntents lists every intent sent so far; the earlier calls sent none, so
        // index 0 is the E7 broadcast, addressed explicitly to ErrorLocalReceiver.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(ErrorLocalReceiver.class.getName(), broadcasts.get(0).getComponent().getClassName());
        assertEquals("PublisherWrongIdError", broadcasts.get(0).getStringExtra("error"));
    }
}
