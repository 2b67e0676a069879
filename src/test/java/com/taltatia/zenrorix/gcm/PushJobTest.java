/*
 * Covers the push path. The home screen's start queues RegistrationIntentService, whose handling
 * stores that the token was sent. WatcherGcmListenerService turns an installation message into
 * notification 1 and drops one meant for another installation. The package's receiver for the C2DM
 * receive intent turns a campaign push into a notification whose id comes from its "ca" value, and
 * each notification's saved tap intent is checked for the screen it opens. Services and receivers
 * are created through Robolectric and called directly, so their work runs within the test.
 */
package com.taltatia.zenrorix.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

/**
 * Push messages: the app's start registers for them (notifications are on unless the user turns them off; the token
 * goes to the backend), and a message addressed to this installation becomes a notification whose
 * tap opens the brochures it names; a campaign message (Localytics) becomes a notification whose tap
 * follows its link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * One backend serves the whole class, and the registration sends the token to it.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    private final Application application = RuntimeEnvironment.getApplication();
    private final AppComponent component = AppDependencyInjection.getComponent(application);

    @Test
    public void theStartRegistersTheTokenWithTheBackend() throws Exception {
        AppStart.home();

        // The start may queue several services. The loop drops the others until it reaches the
        // registration service, or gives null when none is left.
        Intent register = shadowOf(application).getNextStartedService();
        while (register != null && !RegistrationIntentService.class.getName().equals(register.getComponent().getClassName())) {
            register = shadowOf(application).getNextStartedService();
        }
        assertNotNull("the start asks for registration", register);
        assertEquals(RegistrationIntentService.ACTION_REGISTER, register.getAction());

        // The service is only created here. onHandleIntent is called on the test thread, so the
        // token flag can be read right after.
        RegistrationIntentService service = Robolectric.buildIntentService(RegistrationIntentService.class, register).create().get();
        service.onHandleIntent(register);
        assertTrue(component.settingsStorage().readBooleanValue(GCMPreferences.PREF_TOKEN_SENT, false));
    }

    @Test
    public void aMessageForThisInstallationOpensItsBrochures() throws Exception {
        WatcherGcmListenerService listener = Robolectric.setupService(WatcherGcmListenerService.class);
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message whose install_id differs from this installation's id posts nothing.
        Bundle other = message("another-installation");
        listener.onMessageReceived("sender", other);
        assertEquals("a message for another installation is dropped", 0, shadowOf(notifications).size());

        listener.onMessageReceived("sender", message(component.installationManager().getInstallationOrSessionId()));
        // The installation's message is posted as notification 1, and its text names each
        // brochure's publisher in message order.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertNotNull(notification);
        assertEquals("New from FreshMart, Voltage", String.valueOf(shadowOf(notification).getContentText()));

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(BrochuresActivity.class, tap.getSerializableExtra(SplashActivity.EXTRA_FORWARDING_ACTIVITY_CLASS));
        // Each brochure becomes its id and product page joined by a colon, with each pair followed
        // by a comma: 2001 with page 2, then 2002 with page 1.
        assertEquals("2001:2,2002:1,", tap.getStringExtra("brochureIds"));
    }

    @Test
    public void aCampaignMessageOpensTheScreenOfItsLink() throws Exception {
        // The "ca" value in the ll extra gives the notification id, 7 here, and the deeplink extra
        // gives the link that the tap follows.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(application.getPackageName())
                .putExtra("ll", "{\"ca\": 7}").putExtra("title", "Christmas Feast").putExtra("message", "New brochures near you")
                .putExtra("deeplink", "brochures://map");
        List<BroadcastReceiver> receivers = shadowOf(application).getReceiversForIntent(push);
        // Exactly one receiver in the package handles the receive intent with this category.
        assertEquals(1, receivers.size());
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent other = new Intent(push);
        // Without the ll extra the push is not a campaign, so the same receiver posts nothing.
        other.removeExtra("ll");
        receivers.get(0).onReceive(application, other);
        AppStart.idle();
        assertEquals("not a campaign: ignored", 0, shadowOf(notifications).size());

        receivers.get(0).onReceive(application, push);
        // The campaign notification appears after the receiver returns, so the test waits for id
        // 7.
        AppStart.waitFor(() -> shadowOf(notifications).getNotification(7) != null, "the campaign's notification");
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("Christmas Feast", String.valueOf(shadowOf(notification).getContentTitle()));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent is resolved through the package manager, so it must be routed to the
        // dispatcher just as a link from outside would be.
        assertEquals(DeeplinkDispatcherActivity.class.getName(),
                application.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }

    @Test
    public void aCampaignMessageWithoutALinkOpensTheApp() throws Exception {
        // There is no deeplink extra here, and the id taken from "ca" is 8.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(application.getPackageName())
                .putExtra("ll", "{\"ca\": 8}").putExtra("title", "Christmas Feast").putExtra("message", "New brochures near you");
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

        shadowOf(application).getReceiversForIntent(push).get(0).onReceive(application, push);
        AppStart.waitFor(() -> shadowOf(notifications).getNotification(8) != null, "the campaign's notification");
        Intent tap = shadowOf(shadowOf(notifications).getNotification(8).contentIntent).getSavedIntent();
        // Without a link, the tap opens the splash screen.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    /**
     * Builds the data of an installation message: the target install_id and a JSON list of two
     * brochures, each with its page and publisher.
     */
    private static Bundle message(String installId) {
        Bundle data = new Bundle();
        data.putString("install_id", installId);
        data.putString("brochures", "[{\"brochure_id\": 2001, \"product_page\": 2, \"publisher_name\": \"FreshMart\"},"
                + " {\"brochure_id\": 2002, \"product_page\": 1, \"publisher_name\": \"Voltage\"}]");
        return data;
    }
}
