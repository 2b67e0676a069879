/*
 * Shows a list dialog of named server presets. Picking a preset stores its config URL and REST URL
 * in settings storage under "api_url" and "restapi_url", then ends the process with
 * System.exit(0). The last entry, "Custom", has no preset. It opens a second dialog with a text
 * field prefilled from the stored "api_url" value. The constructor only keeps the context and
 * storage, and showDialog rebuilds the preset map on every call.
 */
package com.taltatia.zenrorix.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.taltatia.common.settings.SettingsStorage;

import java.util.LinkedHashMap;
import java.util.Map;

public class AlternateEndpointDialogProvider {

    SettingsStorage mSettingsStorage;

    private Context mContext;

    /**
     * Assigned in showDialog before the dialog is shown, so the click listener can dismiss it; no
     * click can arrive before that assignment.
     */
    private AlertDialog mAlertDialog;

    /**
     * Pairs the value saved as "api_url" with the value saved as "restapi_url" for one preset.
     */
    class UrlSet {
        private final String basicConfigUrl;
        private final String restEndpoint;

        UrlSet(final String basicConfigUrl, final String restEndpoint) {
            this.basicConfigUrl = basicConfigUrl;
            this.restEndpoint = restEndpoint;
        }
    }

    /**
    * Is used for showing Dialog box with possibility to choose alternate url for API server
    */
    public AlternateEndpointDialogProvider(final Context context, SettingsStorage settingsStorage) {
        mContext = context;
        mSettingsStorage = settingsStorage;
    }
    public void showDialog() {
        // Insertion order must be kept because keyArray's index is the row index the dialog
        // reports. A plain HashMap could map a tapped row to a different preset. Capacity 8 is
        // below the 12 entries, so the map resizes once, which is harmless.
        final Map<String, UrlSet> urlMap = new LinkedHashMap<>(8);
        urlMap.put("Shop Alpha Live", new UrlSet("http://api.iphone.shopalpha.example", "http://restapi.shopalpha.example"));
        urlMap.put("Shop Beta Live", new UrlSet("http://api.mobile.shopbeta.example", "http://restapi.shopbeta.example"));
        urlMap.put("Shop Gamma Live", new UrlSet("http://api.mobile.shopgamma.example", "http://restapi.shopgamma.example"));
        urlMap.put("integration01-de", new UrlSet("http://api.mobile.shopalpha.integration01.example", "http://derestapi01.integration01.example"));
        urlMap.put("integration01-us", new UrlSet("http://api.mobile.shopbeta.integration01.example", "http://usrestapi01.integration01.example"));
        urlMap.put("integration01-fr", new UrlSet("http://api.mobile.shopgamma.integration01.example", "http://frrestapi01.integration01.example"));
        urlMap.put("Preproduction Shop Alpha", new UrlSet("http://preproduction-portalapi.shopalpha.example", "http://restapi.shopalpha.example"));
        urlMap.put("Preproduction Shop Beta", new UrlSet("http://preproduction-portalapi.shopbeta.example", "http://restapi.shopbeta.example"));
        urlMap.put("Preproduction Shop Delta", new UrlSet("http://portalapi.shopdelta.example", "http://restapi.shopalpha.example"));
        urlMap.put("Portal API Shop Alpha", new UrlSet("http://portalapi.shopalpha.example", "http://restapi.shopalpha.example"));
        urlMap.put("Portal API Shop Beta", new UrlSet("https://portalapi.shopbeta.example", "http://restapi.shopbeta.example"));
        // The null value is what sends a click into the custom-entry branch below; giving "Custom"
        // a UrlSet would remove that path.
        urlMap.put("Custom", null);

        String[] tmp = new String[urlMap.size()];
        // toArray fills and returns the presized array, giving labels in the same order as the
        // map.
        final String[] keyArray = urlMap.keySet().toArray(tmp);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int whichButton) {

                // whichButton is the tapped row's index. For example, tapping the fourth row gives
                // 3, and keyArray[3] is "integration01-de".
                final UrlSet urlSet = urlMap.get(keyArray[whichButton]);
                if (urlSet != null) {
                    mSettingsStorage.saveStringValue("api_url", urlSet.basicConfigUrl);
                    mSettingsStorage.saveStringValue("restapi_url", urlSet.restEndpoint);
                    // Dismissed before exiting so the window is closed before the process ends.
                    mAlertDialog.dismiss();
                    System.exit(0);
                } else {
                    final EditText editText = new EditText(mContext);
                    String savedEndpoint = mSettingsStorage.readStringValue("api_url");
                        // With nothing stored yet, the field starts from a fixed default host
                        // instead of empty text.
                        savedEndpoint = savedEndpoint == null ? "https://portalapi.shopbeta.example" : savedEndpoint;
                        editText.setText(savedEndpoint);

                    new AlertDialog.Builder(mContext)
                        .setView(editText)
                        .setTitle("Enter Host Name")
                        .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                String string = editText.getText().toString();
                                    // Only "api_url" is written on this path, so "restapi_url"
                                    // keeps whatever value it had before.
                                    mSettingsStorage.saveStringValue("api_url", string);
                                    System.exit(0);
                            }
                        })
                        .show();
                }
            }
        };

        // Built with create() rather than show() so the field is set before the listener can run.
        mAlertDialog = new AlertDialog.Builder(mContext)
            .setTitle("API Server")
            .setItems(keyArray, listener)
            .create();

        mAlertDialog.show();
    }

}
