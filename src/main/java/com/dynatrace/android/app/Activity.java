/*
 * Abstract base activity that reports the lifecycle steps it overrides (create, post-create,
 * restart, start, resume, post-resume, pause, stop, destroy) to the callbacks object held by the
 * LcContext singleton. Each override asks LcContext whether lifecycle monitoring is in effect. If
 * it is, the override forwards the event with this activity, plus the saved-state Bundle for the
 * two create steps. It then calls the framework handler. The flag is read again on every call, so
 * nothing is cached here.
 */
package com.dynatrace.android.app;

import android.os.Bundle;

public abstract class Activity extends android.app.Activity
{
	/**
	 * This is a do-nothing constructor.
	 */
	public Activity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The report comes before super.onCreate. In a subclass it fires wherever that subclass's
		// override calls super, so any work placed ahead of that call happens before the report.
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
