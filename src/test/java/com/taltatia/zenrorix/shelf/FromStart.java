package com.taltatia.zenrorix.shelf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the app as a returning user starts it (launcher intent, MainApplication,
 * SplashActivity, then every screen the app starts, followed as the system would start it), with
 * the backend stand-in on the port that the app's URLs name.
 */
public final class FromStart {

    private static final long STEP_TIMEOUT_MILLIS = 20000;

    private FromStart() {
    }

    /** From the launcher to the home screen, whose first tab is the shelf. */
    public static HomeActivity home() {
        Context application = RuntimeEnvironment.getApplication();
        AppDependencyInjection.getComponent(application).settingsStorage().saveBooleanValue("show_tour", false);
        Activity activity = launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        while (!(activity instanceof HomeActivity)) {
            activity = next(activity);
        }
        return (HomeActivity) activity;
    }

    /** Waits until the activity starts another screen, and starts that one. */
    public static Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, "the screen after " + from);
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the activity that the intent names, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs the service of the type that the app started last, as the system would. */
    public static <T extends Service> void runStartedService(Class<T> type) {
        Intent last = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                last = intent;
            }
        }
        if (last == null) {
            throw new AssertionError("no " + type.getSimpleName() + " started");
        }
        Robolectric.buildService(type, last).create().startCommand(0, 1);
    }

    /** Runs what is due on the main thread; true, so that it can lead a condition. */
    public static boolean idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + STEP_TIMEOUT_MILLIS;
        while (!(idle() && condition.getAsBoolean())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger's tap on the view at the point, held for the given time before it lifts; true, to lead a condition. */
    public static boolean press(View view, float x, float y, long millis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 1));
        return true;
    }

    /** Two quick taps on the view at the point; true, to lead a condition. */
    public static boolean doubleTap(View view, float x, float y) {
        for (int i = 0; i < 2; i++) {
            long down = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return idle();
    }

    /** Pulls the layout down, as a user's pull would: its refresh listener is told. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The home screen's shelf, once it shows its cards. */
    public static RecyclerView shelfCards(Activity home) {
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.brochureRecycleGridView);
        waitFor(() -> grid.isShown() && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, "the shelf's cards");
        return grid;
    }

    /** The first child of the list that shows the text. */
    public static View childShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("nothing shows " + text + " in " + texts(list));
    }

    /** The texts of the shown text views, in the order of the view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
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
}
