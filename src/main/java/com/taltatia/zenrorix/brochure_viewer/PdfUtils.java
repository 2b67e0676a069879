/*
 * Downloads a coupon PDF and offers it through an email chooser. handlePdfGeneration builds the
 * URL from the coupon ids, marks those coupons as redeemed and starts PdfDownloaderTask. That task
 * shows a progress dialog, then calls downloadPdfToFile and startEmailPdfIntentFromFile with the
 * same file name. Both file methods use the pdfs subfolder of the app cache directory, and each
 * download first clears that folder. The constructor injects urlBuilderFactory and couponManager,
 * so both are set before any other method runs.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.velmenix.android.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okio.Buffer;

public class PdfUtils {

    private Context context;

    @Inject
    UrlBuilderFactory urlBuilderFactory;

    @Inject
    CouponManager couponManager;

    /**
     * Subfolder of the cache directory that both downloadPdfToFile and startEmailPdfIntentFromFile
     * use, so the email step finds the file that was just saved.
     */
    public static final String DIR_NAME = "pdfs";

    public enum TASK_TYPE {
        PRINT_INTENT
    }

    public PdfUtils(Context context) {
        this.context = context;
        AppDependencyInjection.getComponent(this.context).inject(this);
    }

    /**
     * Returns null when the URL is malformed or an existing file can't be deleted; after any other
     * IOException the returned File may not exist, so callers must check exists(), as
     * startEmailPdfIntentFromFile does.
     */
    public File downloadPdfToFile(String downloadUrl, String filename) {
        File pdfFile = null;

        BufferedInputStream bufferedInputStream;

        FileOutputStream fileOutputStream = null;

        InputStream inputStream;

        Buffer buffer = null;

        try {
            File cacheDir = new File(this.context.getCacheDir(), DIR_NAME);

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            } else {
                // Deletes each file directly inside the folder so earlier PDFs are gone; a failed
                // delete here is ignored.
                if (cacheDir.isDirectory()) {
                    String[] children = cacheDir.list();
                    for (String child : children) {
                        new File(cacheDir, child).delete();
                    }
                }
            }

            URL pdfUrl = new URL(downloadUrl);
            pdfFile = new File(cacheDir, filename);

            if (pdfFile.exists()) {
                boolean deleted = pdfFile.delete();
                if (!deleted) {
                    return null;
                }
            }

            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(pdfUrl.openConnection());
            inputStream = urlConnection.getInputStream();

            bufferedInputStream = new BufferedInputStream(inputStream);

            // The whole body is read into memory before the output file is opened, so a failed
            // read leaves no new file behind.
            buffer = new Buffer();
            buffer.readFrom(bufferedInputStream);

            fileOutputStream = new FileOutputStream(pdfFile);
            fileOutputStream.write(buffer.readByteArray());
            fileOutputStream.flush();

        } catch (IOException e) {
            Hipster.e(e, "Failed to download pdf into file. ");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    Hipster.e(e, "Could not close output stream");
                }
            }

            if (buffer != null) {
                try {
                    buffer.close();
                } catch (Exception e) {
                    Hipster.e(e, "Could not close buffer");
                }
            }
        }
        return pdfFile;
    }


    /**
     * Method which downloads a pdf file from the given url and initializes the intent which will be
     * used to share the pdf.
     *
     * @param couponIds      Coupoun ids for the link url
     * @param taskType       Type of the task.
     * @param publisherTitle Name of the publisher which is used to generate pdf filename.
     */
    public void handlePdfGeneration(List<Long> couponIds, TASK_TYPE taskType, String publisherTitle) {
        // Null or empty lists return before any URL is built or any coupon is marked.
        if (couponIds == null || couponIds.isEmpty()) {
            return; //no coupons
        }
        try {
            // Example: ids [12, 34] are passed as "12,34"; if this throws, the coupons below are
            // not marked.
            String url = urlBuilderFactory.createBuilder("couponPdf").location().couponIds(convertListOfLongValuesToCommaSeparatedString(couponIds)).deviceId().buildUrl();

            //Mark the coupons as redeemed via print and email
            couponManager.markCouponsAsRedeemed(new ArrayList<>(couponIds), "print,email");

            // The coupons are already marked as redeemed here, whether or not the download that
            // follows succeeds.
            new PdfDownloaderTask(this.context, taskType, publisherTitle).execute(url);

        } catch (LocationNotSetException e) {
            Hipster.e(e).send();
        } catch (IllegalArgumentException | IOException e) {
            StyledToast.makeText(this.context, 2, R.string.error_no_connection, 0).show();
        }
    }

    /**
     * A method which takes a filename and email it as an attachment
     *
     * @param filename       name of the pdf file in the cache directory
     * @param publisherTitle on which email intent will be populated
     */
    private void startEmailPdfIntentFromFile(String filename, String publisherTitle) {
        // Looks in the same folder that downloadPdfToFile writes to; if the file is missing,
        // nothing is shown and no error is reported.
        File folder = new File(this.context.getCacheDir(), DIR_NAME);
        File targetFile = new File(folder, filename);

        if (targetFile.exists()) {
            // The authority passed here is the provider_files string, so it must match the
            // FileProvider declared for the app.
            Uri pdfAsUri = FileProvider.getUriForFile(this.context, this.context.getString(R.string.provider_files), targetFile);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("application/pdf");
            emailIntent.putExtra(Intent.EXTRA_STREAM, pdfAsUri);
            String emailSubject = context.getString(R.string.email_pdf_subject, publisherTitle);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            this.context.startActivity(Intent.createChooser(emailIntent, this.context.getString(R.string.print_email_finish_action)));
        }
    }

    /**
     * Prefixes each id with a comma and then drops the first character: [12, 34] builds ",12,34"
     * and returns "12,34". The empty case is handled first because substring(1) on an empty
     * builder would throw.
     */
    private String convertListOfLongValuesToCommaSeparatedString(List<Long> couponIds) {
        String commaSeparatedString;
        if (couponIds.isEmpty()) {
            commaSeparatedString = "";
        } else {
            StringBuilder stringBuilder = new StringBuilder("");
            for (Long couponId : couponIds) {
                stringBuilder.append(",").append(couponId);
            }

            commaSeparatedString = stringBuilder.substring(1);
        }

        return commaSeparatedString;
    }

    /**
     * Each execute call runs one download and email hand-off; the file name is the formatted email
     * subject plus ".pdf" and is used both to save the file and to find it.
     */
    private class PdfDownloaderTask extends AsyncTask<String, Void, String> {

        private Context context;
        private PdfUtils.TASK_TYPE type;
        private String url;
        private ProgressDialog dialog;
        private String publisherName;

        public PdfDownloaderTask(Context context, PdfUtils.TASK_TYPE type, String publisherName) {
            this.context = context;
            this.type = type;
            //Instantiate the progress dialog object
            this.dialog = new ProgressDialog(context);
            // Not cancelable, so the user waits until doInBackground dismisses it after the
            // download returns.
            this.dialog.setCancelable(false);
            this.publisherName = publisherName;
        }

        @Override
        protected String doInBackground(String... params) {
            // Uses the same email_pdf_subject format as startEmailPdfIntentFromFile, so the file
            // name matches the subject that the email is given.
            String emailSubject = String.format(this.context.getResources().getString(R.string.email_pdf_subject), publisherName);
            url = params[0];
            PdfUtils.this.downloadPdfToFile(url, emailSubject + ".pdf");

            // The dialog is dismissed once the download returns, successful or not, and before the
            // chooser starts.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            PdfUtils.this.startEmailPdfIntentFromFile(emailSubject + ".pdf", publisherName);
            return emailSubject + ".pdf";
        }

        @Override
        protected void onPreExecute() {
            //Build the progress dialog
            String emailMessage = context.getResources().getString(R.string.email_pdf_generate_msg);
            this.dialog.setMessage(emailMessage);
            this.dialog.show();
        }
    }

}
