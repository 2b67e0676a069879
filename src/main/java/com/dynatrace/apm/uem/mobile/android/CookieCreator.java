package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class CookieCreator
{
	static final String UNDERSCORE = "_";

    private static final String COOKIE_NAME_JSA = "dtAdk"; // name of the cookie for JSA
	private static final String COOKIE_NAME_WSA = "dtAdkTag"; // name of the cookie for WSA

	private static final String LOGTAG = Global.LOG_PREFIX + CookieCreator.class.getSimpleName();

    // Non-instantiable class.
    private CookieCreator() {
    }

    /**
     * Sets COOKIE_NAME_JSA to the WebView in the current application.
     */
    static void setDtCookieForJsAgent(Context context, long visitorId, long sessionId, String applicationId, String mUrl)
	{
		String cookieName = COOKIE_NAME_JSA;
		// Value layout is visitor_session_application_m, e.g. 12_34_app1_m.
		String cookieVal = visitorId + UNDERSCORE + sessionId + UNDERSCORE + applicationId + "_m";
		String cookie = makeCookie(cookieName, cookieVal);
		setCookie(context, mUrl, cookie);
	}

	/**
	 * Sets COOKIE_NAME_WSA to the WebView in the current application.
	 */
	static void setDtCookieForWsAgent(Context context, String mUrl, String dtCookie)
	{
		try
		{
			// Built up front so a non-null dtCookie is set directly; a null dtCookie yields
			// "dtAdkTag=" unless an existing cookie is found below.
			String cookie = makeCookie(COOKIE_NAME_WSA, dtCookie);

			if(dtCookie == null)
			{
				String existingCookies = null;
				CookieManager cookieMgr = getCookieMgr(context);

				if(cookieMgr != null )
				{

					existingCookies = cookieMgr.getCookie(mUrl);
				}

				// A substring test only gates the loop; the exact prefix match happens per cookie
				// below.
				if(existingCookies != null && existingCookies.contains(COOKIE_NAME_WSA))
				{
					String[] cookies = existingCookies.split("; ");
					for(String c : cookies)
					{
						if(c.startsWith(COOKIE_NAME_WSA))
						{
							int lastUnderscore = c.lastIndexOf(UNDERSCORE);
							if(lastUnderscore > 0)
							{
								// Keeps the existing cookie up to its last underscore and replaces
								// the final part with 0, e.g. dtAdkTag=a_b_7 becomes
								// dtAdkTag=a_b_0.
								cookie = c.substring(0, lastUnderscore) + UNDERSCORE + "0";
							}
							break; //found, no need to continue
						}
					}
				}
			}

			setCookie(context, mUrl, cookie);
		}
		catch(Exception ex)
		{
			Utility.zlogE(LOGTAG, "Failed to set cookie for ws agent", ex);
		}
	}

	/**
	 * Returns the CookieManager or null if it cannot be created.
	 */
	private static CookieManager getCookieMgr(Context context)
	{
		CookieManager cookieMgr = null;
		try
		{
			if (context != null)
			{
				// CookieSyncManager must have an instance before getInstance() or sync() are used;
				// with a null context this relies on one created earlier.
				CookieSyncManager.createInstance(context);
			}

			CookieSyncManager.getInstance();
			// Enabling acceptance is a global side effect that persists after this call.
			if (!CookieManager.getInstance().acceptCookie())
			{
				// cookies have been disabled; must force one-time enablement in order to set cookie
				CookieManager.getInstance().setAcceptCookie(true);
			}

			cookieMgr = CookieManager.getInstance();
		}
		catch (Exception exception)
		{
			Utility.zlogE(LOGTAG, exception.toString());
		}

		return cookieMgr;
	}

	/**
	 * Sets the cookie, using the cookie string for the url.
	 */
	private static void setCookie(Context context, String mUrl, String cookie)
	{
		CookieManager cookieMgr = getCookieMgr(context);
		if(cookieMgr != null)
		{
			if (Global.DEBUG)
			{
				Utility.zlogD(LOGTAG, String.format("acceptCookie:%s cookie:%s", cookieMgr.acceptCookie(), cookie));
			}

			cookieMgr.setCookie(mUrl, cookie);
			// Sync pushes the new cookie to persistent storage so the WebView sees it.
			CookieSyncManager.getInstance().sync();
		}
	}

    /**
     * Formats the cookie in "<name>=<UTF-8-encoded-value>" syntax.
     */
    private static String makeCookie(String cookieName, String cookieValue)
	{
        String cookie = cookieName + "=";
        if (cookieValue != null)
		{
            cookie = cookie + utf8Encode(cookieValue);
        }
        return cookie;
    }

    /**
     * Converts the string to a UTF-8-encoded string.
     */
    private static String utf8Encode(String string)
	{
        String encodedString = string;

        try
		{
            // URL encoding escapes characters such as ';' and '=' that would otherwise break the
            // name=value cookie syntax; on failure the raw string is used.
            encodedString = URLEncoder.encode(string, "UTF-8");
        }
		catch (UnsupportedEncodingException e)
		{
            Utility.zlogW(LOGTAG, "unable to UTF-8 encode cookie: " + e.getMessage());
        }
        return encodedString;
    }
}
