/*
 * Drives the app under Robolectric from its launcher intent to the home screen, and offers each
 * step of that path as a static helper for other tests. home() writes a settings flag and calls
 * launch(), which resolves the intent to an activity class, builds it with setup() and drains the
 * main looper; nextIntent() then polls that activity's shadow until it starts another screen.
 * waitFor() alternates real sleeps with looper idling, so that background threads and the work
 * they post to the main thread both progress within a 20-second limit. The text helpers walk the
 * view tree depth first; settle() repeats that walk until it stops changing, and start() prints
 * the result and writes a PNG of the window.
 */
package com.taltatia.zenrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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
 *
 * <p>Its static helpers are the steps that the job tests take in the same way: from the launcher
 * to the home screen, each screen that the app starts started in turn, the services it started
 * run, taps and gestures, and the texts that a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Wall-clock limit in milliseconds for each waitFor and for settle: 20000 ms with 50 ms sleeps
     * gives about 400 polling rounds before a step fails.
     */
    private static final long STEP_TIMEOUT_MILLIS = 20000;

    /**
     * As a class rule it is set up once for all test methods of this class; the test classes that
     * call these helpers declare their own.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void start() throws Exception {
        // Fails early if Robolectric built an Application other than the app's own class, which
        // everything after it depends on.
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        Activity activity = home();
        // The home screen loads its sections from the backend: wait until what it shows settles.
        View decor = activity.getWindow().getDecorView();
        // Only texts within the screen's bounds are kept, so the printed list matches the picture
        // saved below.
        List<String> shown = settle(decor);
        System.out.println("== Home screen (" + activity.getClass().getName() + ")");
        for (String text : shown) {
            System.out.println(text);
        }
        // The relative path resolves against the working directory, which for a Maven run is the
        // module's root.
        File png = new File("target/home.png");
        // save() creates the target directory if it is missing.
        save(decor, png);
        System.out.println("== Saved " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    /**
     * Every helper goes through this one application, so the settings, the dependency component
     * and the shadows they touch are shared within a test.
     */
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher's intent, as a returning user starts the app, followed to the home screen. */
    public static HomeActivity home() {
        // Written before the launch so that the splash already sees it when it chooses between the
        // tour and the home screen.
        AppDependencyInjection.getComponent(app()).settingsStorage().saveBooleanValue("show_tour", false);
        // getLaunchIntentForPackage gives the MAIN/LAUNCHER intent with the manifest's component
        // already set.
        Activity activity = launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // Each screen in between, starting with the splash, is followed to the one it starts; a
        // screen that starts nothing ends the loop with waitFor's timeout error.
        while (!(activity instanceof HomeActivity)) {
            activity = next(activity);
        }
        return (HomeActivity) activity;
    }

    /** Waits until the activity starts another screen, and starts that one as the system would. */
    public static Activity next(Activity current) {
        return launch(nextIntent(current));
    }

    /** The intent of the next screen that the activity starts, once it starts one. */
    public static Intent nextIntent(Activity current) {
        // peek leaves the intent queued, so the condition can be polled again and again without
        // using it up.
        waitFor(() -> shadowOf(current).peekNextStartedActivity() != null, "the next screen after " + current);
        // get removes the intent, so a later call waits for the screen started after this one
        // instead of returning the same intent twice.
        return shadowOf(current).getNextStartedActivity();
    }

    /** Opens the side navigation of the home screen and taps the entry of the given title; the screen it opens. */
    public static Activity fromSideNavigation(HomeActivity home, int titleRes) {
        return launch(sideNavigationIntent(home, titleRes));
    }

    /** Opens the side navigation of the home screen and taps the entry of the given title; the intent it starts. */
    public static Intent sideNavigationIntent(HomeActivity home, int titleRes) {
        // The drawer reaches its open position only as frames are drawn, which is why frames()
        // runs before the entry is looked up.
        home.toggleDrawer(Gravity.START);
        frames(home);
        // entry() searches the whole window; if no clickable view holds the title it returns null
        // and this call throws a NullPointerException.
        entry(home.getWindow().getDecorView(), home.getString(titleRes)).performClick();
        // More frames, so that the work the click posted has run before the started screen is
        // awaited.
        frames(home);
        return nextIntent(home);
    }

    /** A second of the screen's frames: the drawer's slide runs as it is drawn. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // One bitmap of the window's size is drawn into 60 times and then dropped; only the
        // drawing matters, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 rounds of 16 ms move the main looper's clock on by 960 ms, about one second at 60
        // frames per second.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** The clickable view that holds the given text, or null. */
    public static View entry(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text matches too; the
        // whole text must match, not a part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // a heading of the same text has no clickable view around it
            for (View clickable = view; clickable instanceof View; clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null) {
                if (clickable.hasOnClickListeners()) {
                    return clickable;
                }
            }
        }
        // Depth first in child order, so the first match in the tree wins.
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

    /** Starts the activity that the intent names (or the manifest registers for it), as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        // An intent with only an action is matched against the manifest with no flags, and the
        // chosen activity's class is written into it.
        if (intent.getComponent() == null) {
            ActivityInfo info = app().getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setClassName(info.packageName, info.name);
        }
        // Prints each hop, so the output of a run traces the path of screens.
        System.out.println("-> " + intent.getComponent().getClassName());
        try {
            // setup() takes the activity through create, start, resume and visible, so it is laid
            // out before the looper is idled; the unchecked cast relies on the caller's T matching
            // the class that was started.
            T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component that names a class missing from the test classpath fails the test
            // instead of raising a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Hands the activity a new intent, as the system does for a singleTop activity. */
    public static void deliver(Activity activity, Intent intent) {
        // onNewIntent is protected, so it is called by reflection; this call does not replace what
        // getIntent() returns, unless the activity does so itself.
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        idle();
    }

    /** Runs the service of the type that the app started last, as the system would. */
    public static <T extends Service> void runStartedService(Class<T> type) {
        Intent last = null;
        // Drains the whole started-service queue and keeps the last match; intents for other types
        // are used up here, and a later runStartedServices will not run them.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                last = intent;
            }
        }
        if (last == null) {
            throw new AssertionError("no " + type.getSimpleName() + " started");
        }
        // Create, then one start with flags 0 and start id 1, as a first start has; unlike
        // runStartedServices, no idle follows.
        Robolectric.buildService(type, last).create().startCommand(0, 1);
    }

    /** Runs the services that the app started, one by one, as the system starts them. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        // Services started by a service that runs here join the same queue and are run by this
        // loop too.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                // Meant for another app's service (by action), which this host has not.
                continue;
            }
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // Idles after each service, so the work it posted runs before the next one starts.
            idle();
        }
    }

    /** Runs what is due on the main thread; true, so that it can lead a condition. */
    public static boolean idle() {
        // Runs only the tasks that are already due; the looper's clock does not move, so delayed
        // posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, "the condition");
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition, String what) {
        // Wall-clock time, not the looper's clock, because the wait is for real background
        // threads.
        long end = System.currentTimeMillis() + STEP_TIMEOUT_MILLIS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // The condition is checked first, so one that already holds costs no sleep; the sleep
            // gives background threads real time to post their results, which idle() then runs.
            sleep(50);
            idle();
        }
    }

    private static void sleep(long millis) {
        try {
            // An interruption is turned into a test failure.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view as a tap does and lets the main thread run what the tap posted. */
    public static void click(View view) {
        // performClick calls the listener at once; idle() then runs what it posted.
        view.performClick();
        idle();
    }

    /** A finger's tap on the view at the point, held for the given time before it lifts; true, to lead a condition. */
    public static boolean press(View view, float x, float y, long millis) {
        // uptimeMillis reads Robolectric's controlled clock, which the idleFor calls below move
        // on.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the looper's clock on by the hold time lets timed touch handling, such as a long
        // press, fire while the finger is down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The same downTime ties the lift to the press as one gesture; its event time lies after
        // the hold.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Waiting one millisecond past the double-tap timeout lets a pending single-tap
        // confirmation fire, and keeps a following tap from counting as the second tap of a pair.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 1));
        return true;
    }

    /** Two quick taps on the view at the point; true, to lead a condition. */
    public static boolean doubleTap(View view, float x, float y) {
        // Each tap is 50 ms down and 50 ms up, so the second press comes 100 ms after the first,
        // within the double-tap timeout.
        for (int i = 0; i < 2; i++) {
            long down = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // idle() always returns true, which becomes the result.
        return idle();
    }

    /** Pulls the layout down, as a user's pull would: its refresh listener is told. */
    public static void pull(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        // The listener is read from the layout's private field and called directly, so no pull
        // gesture or refresh spinner is involved; idle() runs what onRefresh posted.
        idle();
    }

    /** The home screen's shelf, once it shows its cards. */
    public static RecyclerView shelfCards(Activity home) {
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.brochureRecycleGridView);
        // isShown needs the grid and all of its ancestors visible; a count above zero means the
        // adapter has the backend's cards.
        waitFor(() -> grid.isShown() && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, "the shelf's cards");
        return grid;
    }

    /** Selects the home section's tab and waits until its page shows the text; its page. */
    public static View showSection(HomeActivity home, int tab, String text) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        // getTabAt returns null for an index past the tab count, so a wrong index throws here.
        tabs.getTabAt(tab).select();
        idle();
        // The pager's fragments carry the tags that FragmentPagerAdapter gives them.
        View page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + tab).getView();
        // Compares whole trimmed texts, so a text that only contains the string does not match.
        waitFor(() -> texts(page).contains(text), "the section of " + text);
        return page;
    }

    /** The first child of the list that shows the text. */
    public static View childShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // As in showSection, only a whole trimmed text matches.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every text the list shows.
        throw new AssertionError("nothing shows " + text + " in " + texts(list));
    }

    /** The view with the id in the card (the nearest enclosing group) that shows the text. */
    public static View inCard(View root, String text, int id) {
        View card = withText(root, text);
        // findViewById includes the view itself, so the walk stops at the nearest view that holds
        // the id; if no ancestor holds it, the cast at the window's top fails with a
        // ClassCastException.
        while (card.findViewById(id) == null) {
            card = (View) card.getParent();
        }
        return card.findViewById(id);
    }

    /** The first view under root whose text is the given one. */
    public static View withText(View root, CharSequence text) {
        View found = find(root, text.toString());
        assertNotNull("no view shows \"" + text + "\"", found);
        return found;
    }

    private static View find(View view, String text) {
        // Exact equality with the untrimmed text, unlike texts(), so surrounding whitespace
        // prevents a match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts on the screen once they have stayed the same for a while. */
    private static List<String> settle(View decor) {
        long end = System.currentTimeMillis() + STEP_TIMEOUT_MILLIS;
        List<String> last = texts(decor, true);
        int unchanged = 0;
        // Stops after 8 unchanged rounds of 250 ms (2 s stable) or at the deadline, and returns
        // the last texts either way; a timeout is not a failure here.
        while (unchanged < 8 && System.currentTimeMillis() < end) {
            sleep(250);
            idle();
            List<String> now = texts(decor, true);
            // Any change resets the count, so the 8 rounds must come in a row.
            unchanged = now.equals(last) ? unchanged + 1 : 0;
            last = now;
        }
        return last;
    }

    /** The texts of the shown text views, trimmed, in the order of the view tree. */
    public static List<String> texts(View view) {
        return texts(view, false);
    }

    /**
     * The activity's whole window, decor included.
     */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** onScreen: only the views within the screen's bounds, as a picture of it shows them. */
    private static List<String> texts(View view, boolean onScreen) {
        List<String> out = new ArrayList<>();
        collect(view, onScreen, out);
        return out;
    }

    private static void collect(View view, boolean onScreen, List<String> out) {
        // isShown checks the ancestors too; with onScreen, getGlobalVisibleRect is false when no
        // part lies within the window, and the view and its whole subtree are skipped.
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank or whitespace-only texts are left out.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), onScreen, out);
            }
        }
    }

    private static void save(View view, File file) throws IOException {
        // Same size as the view; a view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The result of mkdirs is not checked; a directory that already exists is fine.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
