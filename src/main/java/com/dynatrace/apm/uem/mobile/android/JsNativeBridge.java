/*
 * Exposes the agent's action and reporting API to JavaScript in registered WebViews under the
 * interface name CpwrUemAndroidADK. Actions entered from script are kept in an insertion-ordered
 * map under string ids built from name and hash code, and scripts pass those ids back to leave
 * actions, report events, values or errors, and fetch request tags. The bridge registers itself as
 * an action listener, so actions left from native code also leave the map. It also tracks which
 * action's tag currently fills the web-server agent cookie, so that cookie is cleared when that
 * action ends.
 */
package com.dynatrace.apm.uem.mobile.android;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dynatrace.apm.uem.mobile.android.intf.UemActionListener;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.WeakHashMap;

//Singleton
public final class JsNativeBridge implements UemActionListener
{
	private final static String LOGTAG = Global.LOG_PREFIX + JsNativeBridge.class.getSimpleName(); 
	
	/**
	 * Created eagerly, so the constructor and its listener registration run once, when the class
	 * is initialized.
	 */
	private static JsNativeBridge theInstance = new JsNativeBridge();
	/**
	 * Weak keys let a WebView be garbage-collected without being unregistered; the Boolean only
	 * marks that a view is already set up.
	 */
	private WeakHashMap<WebView, Boolean> webViewMap = new WeakHashMap<WebView, Boolean> ();
	/**
	 * Insertion order lets setRequestCookieForAction fall back to the most recently entered action
	 * still open.
	 */
	private LinkedHashMap<String, UemAction> actionMap = new LinkedHashMap<String, UemAction>();
	/**
	 * Id of the action whose tag is in the web-server agent cookie; it is null whenever the cookie
	 * has been cleared.
	 */
	private String wsAgentCookieActionId = null;
	
	@SuppressWarnings("deprecation")
	private JsNativeBridge()
	{
		UemAction.registerActionListener(this);
	}

	static JsNativeBridge getInstance()
	{
		return theInstance;
	}
	
	/*
	 * Registering a WebView:
	 * 1. enables JavaScript within the WebView
	 * 2. adds this bridge as javascript interface of the WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	final boolean registerWebView(WebView webView) 
	{
		boolean ret = false;
		if(webView != null) {
			// A view that is already registered returns true without being set up a second time.
			Boolean val = webViewMap.get(webView);
			if (val != null) {
				ret = true;
			} else if(Build.VERSION.RELEASE.startsWith("2.3")) {
				Utility.zlogE(LOGTAG, "WebView not registered due to broken javascript-interface on Android");
			} else {
				webView.getSettings().setJavaScriptEnabled(true);
				webView.addJavascriptInterface(JsNativeBridge.getInstance(), "CpwrUemAndroidADK");
				webViewMap.put (webView, true);
				if (Global.DEBUG) Utility.zlogD(LOGTAG, "WebView is registered");
				ret = true;
			}
		}

		return ret;
	}
	
	@JavascriptInterface
	public final String enterAction(String actionName) {
		UemAction action = DynatraceUEM.enterAction(actionName); 
		// The id is the name plus "." plus the hash code, so an action named "login" with hash
		// 12345 gets "login.12345"; onLeaveAction rebuilds the same id to find the entry.
		return addToMap (action);
	}	
	
	final UemAction findAction(String id)
	{
		UemAction lookingForAction = actionMap.get(id);		
		return lookingForAction;
	}
	

	@JavascriptInterface
	public final String enterAction(String actionName,  String parentActionId) {
		// An unknown or null parent id is only logged, and the action is still entered with a null
		// parent passed on.
		UemAction parentAction = actionMap.get(parentActionId);
		if (parentAction == null) {
			Utility.zlogE(LOGTAG, String.format("Parent action with id=%s does not exist", parentActionId));
		}
		UemAction action = DynatraceUEM.enterAction(actionName, parentAction);
		return addToMap (action);
	}
	
	
	//end the uem action
	@JavascriptInterface
	public final int leaveAction(String actionId) {
		// The entry is removed before leaving, so calling again with the same id returns -4
		// without touching the action.
		UemAction action = actionMap.remove(actionId);
		return (action != null) ? action.leaveAction() : -4;
	}
	
	//make the uem event sent to server immediately
	@JavascriptInterface
	public final void flushEvents()
	{
		DynatraceUEM.flushEvents();
	}
	
	@JavascriptInterface
	public final int reportErrorInteger(String errorName,  int errorValue, String actionId ) {
		UemAction action = actionMap.get(actionId);
		// Unlike events and values, an error with no matching action is not dropped but goes to
		// the global reportError.
		return (action != null) ? action.reportError(errorName, errorValue) : DynatraceUEM.reportError(errorName, errorValue);
	}
	
	@JavascriptInterface
	public final int reportErrorInteger(String errorName, int errorValue)
	{
		// Stored ids are never null, so a null id never matches and the error is always reported
		// globally.
		return this.reportErrorInteger(errorName, errorValue, null);
	}

	//report an event
	@JavascriptInterface
	public final int reportEvent(String eventName, String actionId)
	{
		UemAction action = actionMap.get(actionId);
		return (action != null) ? action.reportEvent(eventName) : -4;
	}
	
	@JavascriptInterface
	public final int reportValueDouble(String valueName, double value, String actionId)
	{
		UemAction action = actionMap.get(actionId);
		return (action != null) ? action.reportValue(valueName, value) : -4;
	}
	
	@JavascriptInterface
	public final int reportValueInteger(String valueName, int value, String actionId)
	{
		UemAction action = actionMap.get(actionId);
		return (action != null) ? action.reportValue(valueName, value) : -4;
	}

	@JavascriptInterface
	public final int reportValueString(String valueName, String value, String actionId)
	{
		UemAction action = actionMap.get(actionId);
		return (action != null) ? action.reportValue(valueName, value) : -4;
	}
	
	//Geo location
	@JavascriptInterface
	public final int setGpsLocation(double longitude, double latitude)
	{
		// Only longitude and latitude are set on a location whose provider is "gps".
		Location loc =  new Location("gps");
		loc.setLongitude(longitude);
		loc.setLatitude(latitude);
		return DynatraceUEM.setGpsLocation(loc);
	}

	//get request tag string
	@JavascriptInterface
	public final String getRequestTag(String actionId)
	{
		String tag = null;
		UemAction action = actionMap.get(actionId);
		// An unknown id falls back to the request tag that takes no action.
		if(action == null)
			tag = Core.getRequestTag();
		else
			tag = Core.getRequestTag(action.getTagId());

		return tag;
	}
	
	@JavascriptInterface
	public final int setRequestCookieForAction(String actionId)
	{
		// Any capture status other than 2 clears the cookie and is returned as it is.
		int rc = DynatraceUEM.uemCaptureStatus();
		if(rc != 2) {
			invalidateCookie();
			return rc; 
		}	
		
		UemAction action = actionMap.get(actionId);
		if (null == action) {
			if (Global.DEBUG)
				Utility.zlogD(LOGTAG, "No action found for actionId="+actionId);
			//last entry in the map
			Set<String> keySet = actionMap.keySet();
			// The last key in insertion order is the most recently entered action still open:
			// after entering A and then B, an unknown id uses B.
			Object[] keys = keySet.toArray();
			if(keys.length > 0)
				action = actionMap.get(keys[keys.length-1]);
		}
		
		if (null == action) {
			if (Global.DEBUG)
				Utility.zlogD(LOGTAG, "An action is needed for this operation but none were found");
			invalidateCookie();
			rc = -4;
		}
		else {
			// The id is remembered so that onLeaveAction clears the cookie when this action ends.
			wsAgentCookieActionId = getActionId(action);
			// Semicolons are replaced because a ';' would end a cookie value; the id here is
			// always in the map, so the action's own tag is used.
			String tag = getRequestTag(wsAgentCookieActionId).replaceAll(";", "_");
			if (Global.DEBUG) {
				Utility.zlogD(LOGTAG, String.format("Cookie for web server agent using %s from action %s", tag, action.getName()));
			}
			CookieCreator.setDtCookieForWsAgent(null, AdkSettings.getInstance().getmUrl(), tag);
		}
		
		return rc;
	}
	
	private void invalidateCookie()
	{
		CookieCreator.setDtCookieForWsAgent(null, AdkSettings.getInstance().getmUrl(), null);
		wsAgentCookieActionId = null;
	}
	
	private String addToMap(UemAction action)
	{
		String id = getActionId(action);
		actionMap.put(id, action);
		return id;
	}

	private String getActionId(UemAction action) {
		// Two actions collide only if they share both name and hash code, and in that case the
		// later one replaces the earlier in the map.
		return action.getName() + "." + action.hashCode();
	}
	
	@Override
	public final void onLeaveAction(UemAction action) {
		String id = getActionId(action);
		// Catches actions left from native code; for ids that leaveAction has already removed,
		// this finds nothing.
		actionMap.remove(id);
		//when the action of setting web-server agent has been left, invalidate the cookie too
		if(wsAgentCookieActionId != null && wsAgentCookieActionId.equals(id))  {
			CookieCreator.setDtCookieForWsAgent(null, AdkSettings.getInstance().getmUrl(), null);
			wsAgentCookieActionId = null;
		}
	}
	
}
