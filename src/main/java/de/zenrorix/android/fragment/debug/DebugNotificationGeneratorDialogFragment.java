/*
 * Offers a dialog where counts of fake retailer, product, sector and mall notifications are
 * entered, and produces that many fake notifications. On Create, the counts go to
 * NotificationGeneratorTask, which fetches popular brochures near the current location in the
 * background. Back on the UI thread, it repeats brochures until there is one per notification and
 * builds a JSON array with one object per notification, typed by its count group.
 * StatefulNotificationInvokerTask then passes that string to StatefulNotificationGenerator on
 * another background thread. A toast reports success, an empty result or a failed fetch.
 */
package de.zenrorix.android.fragment.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import de.zenrorix.android.R;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.utils.StatefulNotificationGenerator;
import de.zenrorix.android.utils.UrlBuilder;

import org.apache.http.HttpException;

import java.util.List;

public class DebugNotificationGeneratorDialogFragment extends DialogFragment {

    private EditText mRetailerEditText;
    private EditText mProductEditText;
    private EditText mSectorEditText;
    private EditText mMallEditText;

    /**
     * The listener reads the EditText fields assigned in onCreateDialog, so it works only once the
     * dialog has been built. An empty field counts as zero, and text that is not a whole number
     * makes parseInt throw.
     */
    private DialogInterface.OnClickListener mPositiveButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            int retailerCount, productCount, sectorCount, mallCount;

            // retailer notification
            if(!TextUtils.isEmpty(mRetailerEditText.getText()))
                retailerCount = Integer.parseInt(mRetailerEditText.getText().toString());
            else
                retailerCount = 0;

            // product notification
            if(!TextUtils.isEmpty(mProductEditText.getText()))
                productCount = Integer.parseInt(mProductEditText.getText().toString());
            else
                productCount = 0;

            // sector notification
            if(!TextUtils.isEmpty(mSectorEditText.getText()))
                sectorCount = Integer.parseInt(mSectorEditText.getText().toString());
            else
                sectorCount = 0;

            // mall notification
            if(!TextUtils.isEmpty(mMallEditText.getText()))
                mallCount = Integer.parseInt(mMallEditText.getText().toString());
            else
                mallCount = 0;

            // if all input field are empty, generate one fake retailer notification
            if(retailerCount + productCount + sectorCount + mallCount == 0)
                retailerCount = 1;

            // The activity is passed as the context and kept by the task for the fetch and the
            // toasts. executeOnExecutor runs the task on the shared thread pool rather than the
            // serial default executor.
            NotificationGeneratorTask notificationGeneratorTask = new NotificationGeneratorTask(getActivity(), retailerCount, productCount, sectorCount, mallCount);
            notificationGeneratorTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Pass null as the parent view because its going in the dialog layout
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_debug_notification_generator_dialog, null);

        mRetailerEditText = (EditText) view.findViewById(R.id.debugNotificationGeneratorRetailerEditText);
        mProductEditText = (EditText) view.findViewById(R.id.debugNotificationGeneratorProductEditText);
        mSectorEditText = (EditText) view.findViewById(R.id.debugNotificationGeneratorSectorEditText);
        mMallEditText = (EditText) view.findViewById(R.id.debugNotificationGeneratorMallEditText);

        builder.setTitle(R.string.debug_info_notification_button)
                .setView(view)
                .setNegativeButton(R.string.close, null)
                .setPositiveButton("Create", mPositiveButtonListener);

        return builder.create();
    }

    /**
     * Static, so it keeps no implicit reference to the dialog fragment, only the context it is
     * given.
     */
    private static class NotificationGeneratorTask extends AsyncTask<Void, Void, Brochures> {

        /**
         * Selects the toast text: OK after generation, EMPTY for a fetch with no brochures, and
         * NULL when the fetch failed.
         */
        private enum Status {
            OK,
            EMPTY,
            NULL
        }

        private Context mContext;
        private int mRetailerCount, mProductCount, mSectorCount, mMallCount;

        private NotificationGeneratorTask(Context context, int retailerCount, int productCount, int sectorCount, int mallCount) {
            mContext = context;
            mRetailerCount = retailerCount;
            mProductCount = productCount;
            mSectorCount = sectorCount;
            mMallCount = mallCount;
        }

        /**
         * Fetch popular brochures around the current location.
         */
        @Override
        protected Brochures doInBackground(Void... param) {
            UrlBuilder mUrlBuilder = new UrlBuilder("brochuresListPopular");
            // The request is for popular brochures, with the current location and distance added
            // through the builder.
            mUrlBuilder.location().distance(mContext);

            Brochures brochures = null;
            // An HttpException is swallowed and leaves brochures null, which onPostExecute reports
            // with the NULL toast.
            try {
                brochures = new Brochures(mContext, mUrlBuilder.buildUrl(mContext));
            } catch (HttpException e) {}

            return brochures;
        }

        @Override
        protected void onPostExecute(Brochures brochures) {
            super.onPostExecute(brochures);

            if (brochures != null) {

                // A non-empty list is required, because the padding loop in
                // generateFakeNotifications could never grow an empty list.
                if (brochures.size() != 0) {
                    // at this point we have a fresh bundle of brochures from current location
                    // take all these brochures and generate fake JSON object
                    generateFakeNotifications(brochures);

                } else {
                    showFeedbackToast(Status.EMPTY);
                }
            } else {
                showFeedbackToast(Status.NULL);
            }
        }

        /**
         * Generate fake notification based on current fetched brochures.
         * @param brochures fresh brochures list
         */
        private void generateFakeNotifications(Brochures brochures) {
            // precalculate number of fake brochure list needed
            int totalFakeNotifications = mRetailerCount + mProductCount + mSectorCount + mMallCount;

            // if brochures fetched is less than the sum of retailer, product, sector and mall,
            // copy some brochures over until this requirement is fulfilled
            while (brochures.size() < totalFakeNotifications) {
                // Copies the first min(shortfall, size) brochures onto the end, so the list at
                // most doubles each pass. With 3 brochures and a total of 8: the shortfall is 5,
                // so 3 are copied for 6; then the shortfall is 2, so 2 are copied for 8.
                int sizeDiff = totalFakeNotifications - brochures.size();
                int size = (sizeDiff < brochures.size()) ? sizeDiff : brochures.size();
                List<Brochure> tempBrochureList = brochures.subList(0, size);
                brochures.addAll(tempBrochureList);
            }

            // placeholder for JSON object which will be delivered to StatefulNotification
            StringBuilder json = new StringBuilder("[");

            // i is not reset between loops, so each type takes the next block of brochures. With
            // counts 2, 1, 0 and 1: indices 0–1 are RETAILER, 2 is SEARCH, none are SECTOR and 3
            // is MALL.
            int i;
            for(i = 0; i < mRetailerCount; i++)
                json.append(createJsonObject(brochures.get(i), "RETAILER"));

            for(; i < mRetailerCount + mProductCount; i++)
                json.append(createJsonObject(brochures.get(i), "SEARCH"));

            for(; i < mRetailerCount + mProductCount + mSectorCount; i++)
                json.append(createJsonObject(brochures.get(i), "SECTOR"));

            for(; i < mRetailerCount + mProductCount + mSectorCount + mMallCount; i++)
                json.append(createJsonObject(brochures.get(i), "MALL"));

            // Every object ends with a comma, so removing the last one leaves a valid array
            // separator list. The dialog forces the total to at least one, so a comma is present.
            json.deleteCharAt(json.lastIndexOf(","));
            json.append("]");

            StatefulNotificationInvokerTask task = new StatefulNotificationInvokerTask(mContext);
            // The JSON goes to a second task so that the notification generator runs off the UI
            // thread.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json.toString());

            // This toast appears once the invoker task has been started, not after it has
            // finished.
            showFeedbackToast(Status.OK);
        }

        /**
         * Builds one object with type-specific fields followed by brochure_id and a trailing
         * comma. All values, including the page number, are written as quoted strings, and they
         * are not escaped.
         */
        private String createJsonObject(Brochure brochure, String type) {
            String json = "{";

            if(type.equals("RETAILER")) {
                json += "\"publisher_name\"" + ":" + "\"" + brochure.getPublisherName() + "\"" + ",";
            } else if(type.equals("SEARCH")) {
                json += "\"publisher_name\"" + ":" + "\"" + brochure.getPublisherName() + "\"" + ",";
                json += "\"product_name\"" + ":" + "\"" + brochure.getPublisherName() + "\"" + ",";
                // Picks a page from 0 to pageCount − 1; with 12 pages it is 0–11, and with 0 pages
                // it is 0.
                int page = (int) (Math.random() * brochure.getPageCount());
                json += "\"product_page\"" + ":" + "\"" + page + "\"" + ",";
            } else if(type.equals("SECTOR")) {
                // The sector and mall names are derived from the publisher name with a fixed
                // prefix rather than read from real data.
                json += "\"sector_name\"" + ":" + "\"fake_sector_" + brochure.getPublisherName() + "\"" + ",";
            } else if(type.equals("MALL")) {
                json += "\"mall_name\"" + ":" + "\"fake_mall_" + brochure.getPublisherName() + "\"" + ",";
            }

            json += "\"brochure_id\"" + ":" + "\"" + brochure.getId() + "\"";

            json += "},";

            return json;
        }

        /**
         * Runs only from onPostExecute or from generateFakeNotifications, which onPostExecute
         * calls, so the Toast is always made on the UI thread.
         */
        private void showFeedbackToast(Status status) {
            String status_message;

            switch (status) {
                case OK:
                    status_message = "notification successfully generated";
                    break;
                case EMPTY:
                    status_message = "no brochure available for your current location";
                    break;
                case NULL:
                // NULL shares the default branch, so any status without its own case shows the
                // error message.
                default:
                    status_message = "error occurred: no notification sent";
                    break;
            }

            Toast.makeText(mContext, status_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the context only to get the application context in doInBackground, which is what the
     * generator singleton receives.
     */
    private static class StatefulNotificationInvokerTask extends AsyncTask<String, Void, Void> {

        private Context mContext;

        private StatefulNotificationInvokerTask(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Only the first string passed to executeOnExecutor is used; here that is the single
            // JSON array.
            StatefulNotificationGenerator.getInstance(mContext.getApplicationContext()).generateFromJsonString(params[0]);
            return null;
        }
    }


}
