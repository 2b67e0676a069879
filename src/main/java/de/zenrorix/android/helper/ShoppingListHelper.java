package de.zenrorix.android.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.zenrorix.android.service.ShoppingListService;

import java.util.Calendar;
import java.util.Date;

public class ShoppingListHelper {
	
	private static final String TAG = ShoppingListHelper.class.getSimpleName();
	
	/**
	 * Creates a notification based on the valid until date of a brochure
	 * @param brochureValidUntil the date the brochure is valid until
	 * @param context the app context
	 * @return the formatted notification date, or null if no alarm was set
	 */
	public static String createNotification(Date brochureValidUntil, Context context) {
		// The reminder fires at 07:00 two days before the brochure's valid-until date.
		int reminderHour = 7;
		int reminderMinutes = 0;
		Calendar notificationDate = Calendar.getInstance();
		
		//date when the alarm will fire
		notificationDate.setTimeInMillis(brochureValidUntil.getTime());
		// Calendar rolls across month and year ends, so for example valid-until 1 March gives 27
		// or 28 February.
		notificationDate.add(Calendar.DAY_OF_MONTH, -2);
		notificationDate.set(Calendar.HOUR_OF_DAY, reminderHour);
		notificationDate.set(Calendar.MINUTE, reminderMinutes);
		
		int fireYear = notificationDate.get(Calendar.YEAR);
		int fireDayOfYear = notificationDate.get(Calendar.DAY_OF_YEAR);
		
		//current date
		Calendar currentDate = Calendar.getInstance();
		
		int currentYear = currentDate.get(Calendar.YEAR);
		int currentDayOfYear = currentDate.get(Calendar.DAY_OF_YEAR);
		int currentHourOfDay = currentDate.get(Calendar.HOUR_OF_DAY);
			
		String notificationDateString = null;
		//the alarm will be set if fire date is after current date
		if(fireYear > currentYear || (fireYear == currentYear && fireDayOfYear > currentDayOfYear) || ((fireYear == currentYear && fireDayOfYear == currentDayOfYear) && reminderHour > currentHourOfDay)) {
			notificationDateString = Helper.getNewDateFormat(3).format(notificationDate.getTime());


			Intent memoIntent = new Intent(context, ShoppingListService.class);
			memoIntent.putExtra("notificationDate",notificationDateString);
			
			// Request code 0 with FLAG_UPDATE_CURRENT means a new alarm for this service replaces the
			// previous one and carries its extras, so only the latest date stays scheduled.
			PendingIntent notify = PendingIntent.getService(context, 0, memoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, notificationDate.getTimeInMillis(), notify);
		}
		
		return notificationDateString;
	}
}
