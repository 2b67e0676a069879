/*
 * Performs Up navigation from an activity and rebuilds the parent back stack when needed.
 */
package com.taltatia.common.navigation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

public class NavigationHelper {

    /**
     * Uses the parent intent that NavUtils resolves for the activity.
     */
    public static void handleUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        handleUp(activity, upIntent);
    }

    public static void handleUp(Activity activity, Intent upIntent) {
        // A task root has nothing beneath it, so the parent stack is built and started; otherwise
        // the activity navigates up within its own task.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent) || activity.isTaskRoot()) {
            TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }

}
