/*
 * Abstract LauncherActivity base whose overrides pass each lifecycle step of the extending
 * activity to the activity callbacks held by LcContext. Each override then calls through to
 * android.app.LauncherActivity. The LcContext singleton is the only shared state and is looked up
 * on every call. When isLifecycleInEffect() is false the event is not reported and only the
 * superclass handler runs.
 */
package com.dynatrace.android.app;

import android.os.Bundle;

public abstract class LauncherActivity extends android.app.LauncherActivity
{
	/**
	 * This is a do-nothing constructor.
	 */
	public LauncherActivity() {
		super();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reporting precedes super.onCreate, so the callback runs before any of the superclass's
		// own setup for this activity.
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks().onActivityCreate(this, savedInstanceState);
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks().onActivityPostCreate(this, savedInstanceState);
		}
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	protected void onRestart() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks().onActivityRestart(this);
		}
		super.onRestart();
	}
	
	@Override
	protected void onStart() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks().onActivityStart(this);
		}
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks().onActivityResume(this);
		}
		super.onResume();
	}
	
	@Override
	protected void onPostResume() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks().onActivityPostResume(this);
		}
		super.onPostResume();
	}	
	
	@Override
	protected void onPause() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			// Pause is reported before super.onPause. Under Android's ordering it comes before
			// onStop, which is reported the same way below.
			LcContext.getInstance().getActivityLcCallbacks().onActivityPause(this);
		}
		super.onPause();
	}	
	
	@Override
	protected void onStop() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks().onActivityStop(this);
		}
		super.onStop();
	}	
	
	@Override
	protected void onDestroy() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks().onActivityDestroy(this);
		}
		super.onDestroy();
	}	
}
