package com.taltatia.zenrorix.navigation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.TestBackend;

/**
 * Test helper of the navigation area: the backend stand-in on the port that the app's URLs name
 * (a class rule), and the app's screens started as the system starts them from the intents the
 * app builds, from the launcher on.
 */
public final class Screens extends ExternalResource {

    private final JsonArray inAppMessages = new JsonArray();
    private Backend backend;

    /** Adds an in-app message ("NEWS_FLASH" or "BLOCKING") to what the backend serves. */
    public Screens withInAppMessage(String kind, int maxViewCount) {
        JsonObject message = new JsonObject();
        message.addProperty("kind", kind);
        message.addProperty("id", inAppMessages.size() + 1);
        message.addProperty("priority", 1);
        message.addProperty("maxViewCount", maxViewCount);
        message.addProperty("content", "/static/message.html");
        inAppMessages.add(message);
        return this;
    }

    @Override
    protected void before() throws IOException {
        if (inAppMessages.size() == 0) {
            backend = TestBackend.onDefaultPort();
            return;
        }
        JsonObject data;
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        data.add("inAppMessages", inAppMessages);
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", file.getPath());
        try {
            backend = TestBackend.onDefaultPort();
        } finally {
            System.clearProperty("backend.data");
        }
    }

    /** The backend on the app's port; waits while another test run on this machine holds it. */
    private static Backend start() throws IOException {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                return Backend.start(Backend.DEFAULT_PORT);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public Backend backend() {
        return backend;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home screen as a returning user reaches it: launcher, splash, home. */
    public static HomeActivity home() {
        AppDependencyInjection.getComponent(app()).settingsStorage().saveBooleanValue("show_tour", false);
        Activity splash = launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        return (HomeActivity) launch(next(splash));
    }

    /** Starts the activity that the intent names, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        if (intent.getComponent() == null) {
            // An implicit intent: the activity that the manifest registers for it.
            ActivityInfo info = app().getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setClassName(info.packageName, info.name);
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next intent the activity started, waiting for the app's background work. */
    public static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the services that the app started, one by one, as the system starts them. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf((Application) app()).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                // Meant for another app's service (by action), which this host has not.
                continue;
            }
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Clicks the view as a tap does and lets the main thread run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Hands the activity a new intent, as the system does for a singleTop activity. */
    public static void deliver(Activity activity, Intent intent) {
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        idle();
    }

    /** The texts that the views under root show, in the order of the view tree. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Selects the home section's tab and waits until its page shows the text; its page. */
    public static View showSection(HomeActivity home, int tab, String text) {
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(tab).select();
        idle();
        // The pager's fragments carry the tags that FragmentPagerAdapter gives them.
        View page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + tab).getView();
        waitFor(() -> texts(page).contains(text));
        return page;
    }

    /** The view with the id in the card (the nearest enclosing group) that shows the text. */
    public static View inCard(View root, String text, int id) {
        View card = withText(root, text);
        while (card.findViewById(id) == null) {
            card = (View) card.getParent();
        }
        return card.findViewById(id);
    }

    /** The first shown view under root whose text is the given one. */
    public static View withText(View root, CharSequence text) {
        View found = find(root, text.toString());
        assertNotNull("no view shows \"" + text + "\"", found);
        return found;
    }

    private static View find(View view, String text) {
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
}
