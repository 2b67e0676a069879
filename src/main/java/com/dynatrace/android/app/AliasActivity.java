/*
 * Abstract AliasActivity base that forwards each overridden lifecycle step of the extending
 * activity to the callbacks object obtained from LcContext.getInstance(). It does so only while
 * isLifecycleInEffect() returns true. Every method uses the same order: the callback first, then
 * the framework's handler, so the report sees the activity before the superclass reacts to the
 * event. Create and post-create also pass the saved-state Bundle, which is null on a first launch.
 */
package com.dynatrace.android.app;

import android.os.Bundle;

public abstract class AliasActivity extends android.app.AliasActivity
{
	/**
	 * This is a do-nothing constructor.
	 */
	public AliasActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
		// Restart is reported only for an activity that was stopped and is coming back. The
		// framework then follows it with onStart, so a monitor sees a restart event just before a
		// start event.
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
