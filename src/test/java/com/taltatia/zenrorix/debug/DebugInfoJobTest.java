package com.taltatia.zenrorix.debug;

import static com.taltatia.zenrorix.AppStart.app;
import static com.taltatia.zenrorix.AppStart.home;
import static com.taltatia.zenrorix.AppStart.idle;
import static com.taltatia.zenrorix.AppStart.launch;
import static com.taltatia.zenrorix.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.TestBackend;

/**
 * The debug info screen (started as the settings screen's debug row starts it): the build's
 * facts, and the alternate endpoints of its menu, where a custom host starts from the stored one.
 * Choosing an endpoint ends the process, which a test cannot follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class DebugInfoJobTest {

    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void showsTheBuildAndOffersTheAlternateEndpoints() {
        SettingsStorage settings = AppDependencyInjection.getComponent(app()).settingsStorage();
        settings.saveStringValue("api_url", "http://localhost:8089/portal/");
        DebugInfoActivity debug = launch(new Intent(home(), DebugInfoActivity.class));
        assertEquals(debug.getString(R.string.debug_info_title), debug.getSupportActionBar().getTitle().toString());
        assertTrue(texts(debug.findViewById(R.id.debugInfoMainRecyclerView)).contains(debug.getString(R.string.debug_info_versionNameTitle)));

        shadowOf(debug).clickMenuItem(R.id.menu_item_api_server);
        idle();

        AlertDialog endpoints = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = endpoints.getListView();
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Custom", list.getAdapter().getItem(11));
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        idle();

        AlertDialog host = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(host != endpoints);
        EditText field = (EditText) host.findViewById(android.R.id.custom).findFocus();
        assertEquals("http://localhost:8089/portal/", field.getText().toString());
    }

    @Test
    public void keepsTheGeofencingValuesWhenAFieldIsCleared() {
        SettingsStorage settings = AppDependencyInjection.getComponent(app()).settingsStorage();
        settings.saveLongValue("update_time", 30L);
        settings.saveLongValue("update_distance", 500L);
        DebugInfoActivity debug = launch(new Intent(home(), DebugInfoActivity.class));
        RecyclerView rows = debug.findViewById(R.id.debugInfoMainRecyclerView);

        EditText time = rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.debugFieldValue);
        time.setText("");
        time.onEditorAction(EditorInfo.IME_ACTION_DONE);
        EditText distance = rows.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.debugFieldValue);
        distance.setText("");
        distance.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals(30L, settings.readLongValue("update_time"));
        assertEquals(500L, settings.readLongValue("update_distance"));
    }
}
