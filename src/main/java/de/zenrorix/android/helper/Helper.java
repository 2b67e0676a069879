package de.zenrorix.android.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.Toast;

import de.zenrorix.android.BuildConfig;
import de.zenrorix.android.R;
import de.zenrorix.android.utils.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Helper {
    public static final int DATE_OUT_FORMAT = 1;
    public static final int DATE_IN_FORMAT = 2;
    public static final int DATE_DB_FORMAT = 3;
    public static final int DATE_OUT_FORMAT_US = 4;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. Every day count here treats each day as exactly this
     * long.
     */
    public static final long MILLSECS_PER_DAY = 86400000;
    private static final int DAYS_TILL_NEW_SURVEY = 7;
    final static String TAG = "Helper";



    /**
     * Simple method to show a toast
     *
     * @param ctx
     * @param msg
     */
    public static void toast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Get the remaining valid days of a retailer or coupon for a localized string
     *
     * @param validFromDate The first day the coupon/retailer is valid for as unix time
     * @param validUntilDate    Last day coupon/retailer is valid for as unix time
     * @return Localized version of the remaining days the coupon/retailer is valid
     */
    public static String getDaysValid(long validFromDate, long validUntilDate, Resources resources) {
        String days;
        int daysInt;
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime < validFromDate) {
            // Before the start date, the count rounds up: 1.2 days until valid shows as 2.
            daysInt = (int) ((validFromDate - currentTime) / MILLSECS_PER_DAY) + 1;
            days = resources.getQuantityString(R.plurals.daysValidFrom, daysInt, daysInt);
        } else {
            // From the start date on, floor gives the whole days left. 0.5 days left is 0, shown
            // as "valid until today". Past the end it is negative, so not valid. The float cast
            // loses precision on epoch milliseconds.
            daysInt = (int) Math.floor(((float) validUntilDate - currentTime) / (float) (MILLSECS_PER_DAY));
            try {
                if (daysInt < 0) {
                    days = resources.getString(R.string.notValid);
                } else if (daysInt == 0) {
                    days = resources.getString(R.string.validUntilToday);
                } else {
                    days = resources.getQuantityString(R.plurals.daysValidUntil, daysInt, daysInt);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                days = "";
            }
        }
        return days;
    }


    /**
     * Returns a SimpleDateFormat object for a given specific format
     *
     * @param Format
     * @return
     *  SimpleDateFormat which satisfies the Format, if Format is undefined null will be returned
     */
    public static SimpleDateFormat getNewDateFormat(int Format){
        // An unknown format code returns null, and callers that call parse or format on it get a
        // NullPointerException. Each call makes a new instance, because SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat dateFormat = null;
        switch(Format){
            case DATE_OUT_FORMAT:
                dateFormat = new SimpleDateFormat("EEE dd.MM.yy", BuildConfig.locale);
                break;
            case DATE_DB_FORMAT:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", BuildConfig.locale);
                break;
            case DATE_IN_FORMAT:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", BuildConfig.locale);
                break;
            case DATE_OUT_FORMAT_US:
                dateFormat = new SimpleDateFormat("EEE MM/dd/yy", BuildConfig.locale);
                break;
        }
        return dateFormat;

    }

    /**
     * Checks if a survey should be shown to the user
     *
     * @param context
     * @return
     */
    public static boolean showSurvey(Context context) {
        boolean showSurvey = false;
        final Calendar c=Calendar.getInstance();
        // The current date is formatted and parsed again to drop the time of day, so the day
        // difference counts from midnight.
        SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String datetime = dfDate .format(c.getTime());

        Date lastSurveyDate = Settings.getLastSurveyDateFromPrefs(context);
        long daysLeft = 0;

        Date currentDate = new Date();
        try {
            currentDate = dfDate.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Truncating division: 6.9 days gives 6, so no survey until a full 7 days have passed. A
        // null stored date throws here.
        daysLeft = (int) ((currentDate.getTime() - lastSurveyDate.getTime()) / MILLSECS_PER_DAY);

        if( daysLeft >= DAYS_TILL_NEW_SURVEY) {
            showSurvey = true;

            // The date is saved only when a survey is due, so the 7-day window restarts from the
            // day it was shown.
            Settings.saveLastSurveyDate(currentDate, context);

        }
        return showSurvey;
    }

    /**
     * Method to start another activity or an Intent, if an activity or Intent exist
     *
     * @param context
     * @param intent
     */
    public static void startIfAvailable(Context context, Intent intent) {
        if( intent != null ) {

            PackageManager pm = context.getPackageManager();

            // resolveActivity returns null when no installed activity handles the intent. Starting
            // it anyway would throw ActivityNotFoundException, so a toast is shown instead.
            ComponentName mIntentComponentName = intent.resolveActivity(pm);

            if( mIntentComponentName != null ) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, R.string.error_application_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
