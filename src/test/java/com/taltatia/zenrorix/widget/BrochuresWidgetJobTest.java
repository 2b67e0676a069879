/*
 * Acts as the widget host with Robolectric's AppWidgetManager shadow: a widget is created, its
 * configure activity is launched with the widget's id, and one of its three option rows is tapped.
 * The first test then binds BrochuresRemoteViewsService's factory, loads it on another thread,
 * renders its first row and sends the select broadcast that a tap on that row would send. The
 * second test picks the favourites row and taps the reload button on the widget's view. Rows can
 * be found by position only after options() has measured and laid out the list.
 */
package com.taltatia.zenrorix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

/**
 * The home-screen widget: placed on the home screen, its configure activity asks which brochures
 * to list; BrochuresRemoteViewsService lists them from the backend; a tap on a brochure opens it in
 * the viewer above the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BrochuresWidgetJobTest {

    @ClassRule
    public static final TestBackend backend = new TestBackend();

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void aConfiguredWidgetListsPopularBrochuresThatOpenInTheViewer() throws Exception {
        AppDependencyInjection.getComponent(application).locationHelper().setUserLocation(new UserLocation(52.5215, 13.4140, "Alexanderplatz"));
        // createWidget builds the provider, inflates the given layout as the widget's view and
        // returns the new id, which every later call uses.
        int widgetId = shadowOf(AppWidgetManager.getInstance(application)).createWidget(BrochuresWidgetProvider.class, R.layout.widget_collection);
        Activity activity = configure(widgetId);
        RecyclerView options = options(activity);
        assertEquals(3, options.getAdapter().getItemCount());
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        // This is the platform's contract for configure activities: RESULT_OK with the same widget
        // id, then finish; otherwise the host drops the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());

        // the widget host binds the list to the service
        BrochuresRemoteViewsService service = Robolectric.setupService(BrochuresRemoteViewsService.class);
        RemoteViewsService.RemoteViewsFactory list = service.onGetViewFactory(
                new Intent(application, BrochuresRemoteViewsService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        AtomicReference<RemoteViews> first = new AtomicReference<>();
        // Widget hosts call onDataSetChanged and getViewAt off the main thread. The row comes back
        // through the AtomicReference, and join makes it visible to this thread.
        Thread binder = new Thread(() -> {
            list.onDataSetChanged();
            first.set(list.getViewAt(0));
        });
        binder.start();
        binder.join();
        assertTrue(list.getCount() > 0);
        // apply inflates the row's RemoteViews into real views under a throw-away parent, so the
        // title text can be read.
        TextView title = (TextView) first.get().apply(application, new FrameLayout(application)).findViewById(R.id.widgetItemBrochTitle);
        assertTrue(title.getText().length() > 0);

        // a tap on the first brochure: the template's intent filled in with the item's id
        long brochureId = list.getItemId(0);
        application.sendBroadcast(new Intent(BrochuresWidgetProvider.ACTION_WIDGET_SELECT)
                .setClass(application, BrochuresWidgetProvider.class).putExtra("id", brochureId));
        // The broadcast is delivered on the main looper, which idle runs.
        AppStart.idle();
        // Started activities are taken in start order: first the splash, told to forward to the
        // viewer with the brochure's id, then the home screen.
        Intent viewer = shadowOf(application).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(ViewerActivity.class.getName(), viewer.getStringExtra("extraForwardingActivityClassname"));
        assertEquals(brochureId, viewer.getLongExtra("id", -1));
        assertEquals(HomeActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReloadOfAnEmptyFavoritesWidgetReloadsThatWidget() throws Exception {
        int widgetId = shadowOf(AppWidgetManager.getInstance(application)).createWidget(BrochuresWidgetProvider.class, R.layout.widget_collection);
        RecyclerView options = options(configure(widgetId));
        // the favourites, of which the user has none yet
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The view shown for the widget holds no collection root, so the list layout is not the
        // one on screen.
        View widget = shadowOf(AppWidgetManager.getInstance(application)).getViewFor(widgetId);
        assertNull(widget.findViewById(R.id.widgetColectionRoot));

        widget.findViewById(R.id.widgetReload).performClick();
        AppStart.idle();
        // The view is read again after the reload to see the widget's state once its update has
        // run.
        widget = shadowOf(AppWidgetManager.getInstance(application)).getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widgetProgressBar).getVisibility());
    }

    /** The launcher asks the configure activity that the widget's info names. */
    private Activity configure(int widgetId) {
        return AppStart.launch(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(application, AppWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
    }

    /** The configure activity's list of widget kinds, laid out so that its rows can be tapped. */
    private static RecyclerView options(Activity configure) {
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives a 480 by 800 box. RecyclerView
        // binds view holders only after a layout; without one, findViewHolderForAdapterPosition
        // gives null.
        RecyclerView options = (RecyclerView) configure.findViewById(android.R.id.list);
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        return options;
    }
}
