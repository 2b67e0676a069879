/*
 * A TimerTask that hides a view when its timer fires. The timer runs on a background thread, so
 * the change is posted to the activity's UI thread, the only thread that may touch views.
 */
package com.taltatia.common.utils;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

public class DelayedViewVisibility extends TimerTask
{
    private View mView;
    private Activity mActivity;

    public DelayedViewVisibility(View view, Activity activity)
    {
        mView = view;
        mActivity = activity;
    }

    @Override
    public void run()
    {
        // A null view makes the task do nothing; otherwise the activity must be non-null.
        if (mView != null)
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    mView.setVisibility(View.GONE);
                }
            });
        }
    }
}
