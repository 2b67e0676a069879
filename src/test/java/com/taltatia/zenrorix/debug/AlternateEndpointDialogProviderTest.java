package com.taltatia.zenrorix.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlternateEndpointDialogProviderTest {

    @Test
    public void listsTheEndpointsAndOffersTheStoredHostForACustomOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsStorage settings = SharedPreferencesStorage_Factory.newSharedPreferencesStorage(activity);
        settings.saveStringValue("api_url", "http://localhost:8089/api/");

        new AlternateEndpointDialogProvider(activity, settings).showDialog();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Shop Alpha Live", list.getAdapter().getItem(0));
        assertEquals("Custom", list.getAdapter().getItem(11));

        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        ShadowLooper.idleMainLooper();

        AlertDialog hostDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hostDialog != dialog);
        EditText host = (EditText) hostDialog.findViewById(android.R.id.custom).findFocus();
        assertEquals("http://localhost:8089/api/", host == null ? null : host.getText().toString());
    }
}
