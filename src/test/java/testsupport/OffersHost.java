package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Test helper of the offers area: the backend stand-in on the port that the app's urls name, the
 * app's start as a returning user (the launcher's splash, which sets the location, up to the home
 * screen's intent), and the host's part: starting the activities and intent services that the app
 * asks for, and letting its main thread and background work run.
 */
public final class OffersHost extends ExternalResource {

    public final Application app = RuntimeEnvironment.getApplication();
    public Backend backend;

    @Override
    protected void before() throws IOException {
        backend = Backend.start(Backend.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** Runs the launcher's start as a returning user; answers the home screen's intent. */
    public Intent start() {
        AppDependencyInjection.getComponent(app).settingsStorage().saveBooleanValue("show_tour", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        return next(splash);
    }

    /** Waits for the activity that the given one starts and answers its intent. */
    public static Intent next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, "a screen started by " + from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts and shows the activity of the intent, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the app's requests to the given intent service, as the system would; others are dropped. */
    public <T extends IntentService> void runServices(Class<T> type) {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (new ComponentName(app, type).equals(service.getComponent())) {
                Robolectric.buildIntentService(type, service).create().handleIntent();
            }
        }
    }

    public static boolean idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10000;
        while (!(idle() && condition.getAsBoolean())) {
            assertTrue("no " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts shown under the view, in the order of the view tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
