/*
 * Debug tool that fakes push notifications. It fetches popular brochures for the current location
 * and hands them to WatcherGcmListenerService as a GCM-style message. The Create button reads four
 * counts (retailer, product, sector, mall) and starts NotificationGeneratorTask. The task loads
 * brochures off the main thread, repeats them until there is one per notification, builds a JSON
 * array with one typed entry each, and starts the service with that payload. A toast reports
 * success, an empty result or an error.
 */
package com.taltatia.zenrorix.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.gcm.WatcherGcmListenerService;
import com.velmenix.android.R;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates gcm notifications from existing brochures with user defined gcm data.
 */
public class DebugNotificationGeneratorDialogFragment extends DialogFragment {

    /**
     * Input fields for the four notification counts. They are assigned in onCreateDialog and read
     * only when Create is pressed, so onCreateDialog must have run first.
     */
    private EditText mMallEditText;
    private EditText mSectorEditText;
    private EditText mRetailerEditText;
    private EditText mProductEditText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Passing a throwaway RelativeLayout as parent with attachToRoot false lets the root
        // layout params be resolved without attaching the view. The AlertDialog then hosts the
        // view through setView.
        View view = inflater.inflate(R.layout.fragment_debug_notification_generator_dialog, new RelativeLayout(getActivity()), false);

        mRetailerEditText = (EditText) view.findViewById(R.id.debugNotificationGeneratorRetailerEditText);
        mProductEditText = (EditText) view.findViewById(R.id.debugNotificationGeneratorProductEditText);
        mSectorEditText = (EditText) view.findViewById(R.id.debugNotificationGeneratorSectorEditText);
        mMallEditText = (EditText) view.findViewById(R.id.debugNotificationGeneratorMallEditText);

        // The close button has no listener, so it only dismisses the dialog. Create also dismisses
        // it and starts generation.
        builder.setTitle(R.string.debug_info_notification_button)
                .setView(view)
                .setNegativeButton(R.string.close, null)
                .setPositiveButton("Create", mPositiveButtonListener);

        return builder.create();
    }

    /**
     * Collects the counts and launches the background task. An empty field counts as zero. A
     * non-empty field must hold a decimal integer, since Integer.parseInt throws
     * NumberFormatException on anything else.
     */
    private DialogInterface.OnClickListener mPositiveButtonListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            int retailerNotificationCount = 0;
            if (!TextUtils.isEmpty(mRetailerEditText.getText())) {
                retailerNotificationCount = Integer.parseInt(mRetailerEditText.getText().toString());
            }

            int productNotificationCount = 0;
            if (!TextUtils.isEmpty(mProductEditText.getText())) {
                productNotificationCount = Integer.parseInt(mProductEditText.getText().toString());
            }

            int sectorNotificationCount = 0;
            if (!TextUtils.isEmpty(mSectorEditText.getText())) {
                sectorNotificationCount = Integer.parseInt(mSectorEditText.getText().toString());
            }

            int mallNotificationCount = 0;
            if (!TextUtils.isEmpty(mMallEditText.getText())) {
                mallNotificationCount = Integer.parseInt(mMallEditText.getText().toString());
            }

            // without any input a single retailer notification is generated
            if (retailerNotificationCount + productNotificationCount + sectorNotificationCount + mallNotificationCount == 0) {
                retailerNotificationCount = 1;
            }

            NotificationGeneratorTask generatorTask = new NotificationGeneratorTask(getActivity(), retailerNotificationCount, productNotificationCount, sectorNotificationCount, mallNotificationCount);

            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
            // behind them on the default serial executor.
            generatorTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    /**
     * Static nested class, so it holds no implicit reference to the dialog fragment. It keeps only
     * the counts and the Context it was given.
     */
    public static class NotificationGeneratorTask extends AsyncTask<Void, Void, Brochures> {

        /**
         * Filled by the component's inject call in the constructor, before any other field is set.
         */
        @Inject
        BrochuresManager mBrochuresManager;

        @Inject
        UrlBuilderFactory mUrlBuilderFactory;

        @Inject
        InstallationManager mInstallationManager;

        private int mRetailerCount;
        private int mSectorCount;
        private int mProductCount;
        private Context mContext;
        private int mMallCount;

        private NotificationGeneratorTask(Context context, int retailerCount, int productCount, int sectorCount, int mallCount) {
            AppDependencyInjection.getComponent(context).inject(this);

            mContext = context;
            mRetailerCount = retailerCount;
            mProductCount = productCount;
            mSectorCount = sectorCount;
            mMallCount = mallCount;
        }

        /**
         * Runs on a worker thread. It requests the popular brochures list with location and
         * distance parameters. It returns null if the request throws IOException or no location is
         * set, and onPostExecute reports that as an error.
         */
        @Override
        protected Brochures doInBackground(Void... params) {
            Brochures brochures = null;
            try {
                UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder("brochuresListPopularV2");
                urlBuilder.location().distance();
                brochures = mBrochuresManager.createFromRemote(urlBuilder.buildUrl());
            } catch (IOException e) {
            } catch (LocationNotSetException e) {
                e.printStackTrace();
            }
            return brochures;
        }

        /**
         * Runs on the main thread. Only a non-empty list reaches generateFakeNotifications, which
         * its repeat loop relies on: an empty list could never grow to the needed size.
         */
        @Override
        protected void onPostExecute(Brochures brochures) {
            super.onPostExecute(brochures);
            if (brochures != null) {
                if (brochures.size() != 0) {
                    generateFakeNotifications(brochures);
                } else {
                    showFeedbackToast(Status.EMPTY);
                }
            } else {
                showFeedbackToast(Status.NULL);
            }
        }

        private void generateFakeNotifications(Brochures brochures) {

            int allNotificationCount = mRetailerCount + mProductCount + mSectorCount + mMallCount;
            // repeat the available brochures until there is one for every notification
            while (brochures.size() < allNotificationCount) {
                // Copies the smaller of the current size and the remaining shortfall, so the list
                // at most doubles per pass and stops exactly at the target. Example: 3 brochures
                // and 8 notifications give 3+3=6, then 6+2=8.
                int subListSize = allNotificationCount - brochures.size() < brochures.size() ? allNotificationCount - brochures.size() : brochures.size();
                List<Brochure> sublist = brochures.subList(0, subListSize);
                brochures.addAll(sublist);
            }

            try {
                JSONArray brochureArray = new JSONArray();

                // One index runs through all four loops, so each notification takes the next
                // brochure and the types follow the order retailer, product, sector, mall.
                // Example: counts 2,1,0,1 use brochures 0-1 as RETAILER, 2 as SEARCH and 3 as
                // MALL.
                int i = 0;
                for (; i < mRetailerCount; i++) {
                    JSONObject jsonObject = createJsonObject(brochures.get(i), "RETAILER");
                    brochureArray.put(jsonObject);
                }
                for (; i < mRetailerCount + mProductCount; i++) {
                    JSONObject jsonObject = createJsonObject(brochures.get(i), "SEARCH");
                    brochureArray.put(jsonObject);
                }
                for (; i < mRetailerCount + mProductCount + mSectorCount; i++) {
                    JSONObject jsonObject = createJsonObject(brochures.get(i), "SECTOR");
                    brochureArray.put(jsonObject);
                }
                for (; i < mRetailerCount + mProductCount + mSectorCount + mMallCount; i++) {
                    JSONObject jsonObject = createJsonObject(brochures.get(i), "MALL");
                    brochureArray.put(jsonObject);
                }

                // The intent imitates an incoming GCM message. It carries the receive action plus
                // three extras: the brochures JSON, the installation or session id, and a gcm
                // message type. It is delivered straight to the listener service.
                Intent intent = new Intent(mContext, WatcherGcmListenerService.class);
                intent.setAction("com.google.android.c2dm.intent.RECEIVE");
                intent.putExtra("brochures", brochureArray.toString());
                intent.putExtra("install_id", mInstallationManager.getInstallationOrSessionId());
                intent.putExtra("message_type", "gcm");
                mContext.startService(intent);

                showFeedbackToast(Status.OK);

            } catch (JSONException e) {
                Hipster.e(e, "failed to create json payload due to json error. ");
                showFeedbackToast(Status.NULL);
            }
        }

        /**
         * Builds one payload entry: the type decides which name fields are set, and every entry
         * gets brochure_id as a string. Sector, mall and product names are the publisher name with
         * a prefix.
         */
        private JSONObject createJsonObject(Brochure brochure, String type) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            switch (type) {
                case "RETAILER":
                    jsonObject.put("publisher_name", brochure.getPublisherName());
                    break;
                case "SEARCH":
                    jsonObject.put("publisher_name", brochure.getPublisherName());
                    jsonObject.put("product_name", "product_" + brochure.getPublisherName());
                    // Casting a value in [0, pageCount) to int gives a page index from 0 to
                    // pageCount-1; for 5 pages that is 0 to 4.
                    jsonObject.put("product_page", String.valueOf((int) (Math.random() * brochure.getPageCount()))); //just take a random page
                    break;
                case "SECTOR":
                    jsonObject.put("sector_name", "sector_" + brochure.getPublisherName());
                    break;
                case "MALL":
                    jsonObject.put("mall_name", "mall_" + brochure.getPublisherName());
                    break;
            }
            jsonObject.put("brochure_id", String.valueOf(brochure.getId()));
            return jsonObject;
        }

        /**
         * NULL falls into the default branch, so a null brochure result and a JSON error show the
         * same message.
         */
        private void showFeedbackToast(Status status) {
            String message;
            switch (status) {
                case OK:
                    message = "notification successfully generated";
                    break;
                case EMPTY:
                    message = "no brochure available for your current location";
                    break;
                default:
                    message = "error occurred: no notification sent";
                    break;
            }
            StyledToast.makeText(mContext, 0, message, Toast.LENGTH_LONG).show();
        }

        private enum Status {
            OK, EMPTY, NULL;
        }
    }
}
