package com.taltatia.zenrorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import backend.TestBackend;

/**
 * The app's start in its host, Robolectric: the backend stand-in on the port that the app's URLs
 * name, the application of the manifest (MainApplication), the launcher activity (SplashActivity)
 * started as the launcher starts it, and every activity that the app starts from there followed as
 * the system would start it, up to the home screen. Prints what the home screen shows and saves a
 * picture of it as target/home.png.
 *
 * <p>It starts as a returning user: the onboarding tour of a first start asks for the device's
 * location or a place picked by Google's place search, neither of which this host has, so the
 * settings hold what the tour leaves behind when it ends (show_tour false), and the launcher leads
 * straight to the home screen, at the fallback location when none is set.
 *
 * <p>Run: {@code mvn -o -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}. Its name
 * matches none of Surefire's default test patterns, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final long STEP_TIMEOUT_MILLIS = 20000;

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.onDefaultPort();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        Activity activity = home();
        // The home screen loads its sections from the backend: wait until what it shows settles.
        View decor = activity.getWindow().getDecorView();
        List<String> shown = settle(decor);
        System.out.println("== Home screen (" + activity.getClass().getName() + ")");
        for (String text : shown) {
            System.out.println(text);
        }
        File png = new File("target/home.png");
        save(decor, png);
        System.out.println("== Saved " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    /** The launcher's intent, as a returning user starts the app, followed to the home screen. */
    public static HomeActivity home() throws Exception {
        Context application = RuntimeEnvironment.getApplication();
        AppDependencyInjection.getComponent(application).settingsStorage().saveBooleanValue("show_tour", false);

        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = launch(intent);
        while (!(activity instanceof HomeActivity)) {
            activity = next(activity);
        }
        return (HomeActivity) activity;
    }

    /** Waits until the activity starts another screen, and starts that one as the system would. */
    public static Activity next(Activity current) throws Exception {
        waitFor(() -> shadowOf(current).peekNextStartedActivity() != null, "the next screen after " + current);
        return launch(shadowOf(current).getNextStartedActivity());
    }

    /** Opens the side navigation of the home screen and taps the entry of the given title; the screen it opens. */
    public static Activity fromSideNavigation(HomeActivity home, int titleRes) throws Exception {
        home.toggleDrawer(Gravity.START);
        frames(home);
        entry(home.getWindow().getDecorView(), home.getString(titleRes)).performClick();
        frames(home);
        return next(home);
    }

    /** A second of the screen's frames: the drawer's slide runs as it is drawn. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** The clickable view that holds the given text, or null. */
    public static View entry(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // a heading of the same text has no clickable view around it
            for (View clickable = view; clickable instanceof View; clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null) {
                if (clickable.hasOnClickListeners()) {
                    return clickable;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entry(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity that the intent names, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("-> " + intent.getComponent().getClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what is due on the main thread; true, so that it can lead a condition. */
    public static boolean idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + STEP_TIMEOUT_MILLIS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(50);
            idle();
        }
    }

    /** The screen's texts once they have stayed the same for a while. */
    private static List<String> settle(View decor) throws InterruptedException {
        long end = System.currentTimeMillis() + STEP_TIMEOUT_MILLIS;
        List<String> last = texts(decor);
        int unchanged = 0;
        while (unchanged < 8 && System.currentTimeMillis() < end) {
            Thread.sleep(250);
            idle();
            List<String> now = texts(decor);
            unchanged = now.equals(last) ? unchanged + 1 : 0;
            last = now;
        }
        return last;
    }

    /** The texts of the text views on the screen, in the order of the view tree. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void save(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
