/*
 * Stores OkHttp cookies in one in-memory list guarded by the instance lock. saveFromResponse
 * removes any cookie with the same identity and appends the new one. loadForRequest prunes expired
 * entries while it collects those that match the request URL.
 */
package com.taltatia.common.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the servers set for as long as the process lives (nothing is written to
 * disk). A cookie set again under the same name, domain and path replaces the earlier one;
 * expired cookies are dropped.
 */
public class SessionCookieJar implements CookieJar {

    /**
     * Read and changed only inside the two synchronized methods, so saves and loads from different
     * threads never interleave.
     */
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie newCookie : newCookies) {
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                // Name, domain and path together identify a cookie, so the list holds at most one
                // entry per triple; this also holds when one response repeats a cookie.
                if (cookie.name().equals(newCookie.name())
                        && cookie.domain().equals(newCookie.domain())
                        && cookie.path().equals(newCookie.path())) {
                    iterator.remove();
                }
            }
            cookies.add(newCookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> matching = new ArrayList<>();
        Iterator<Cookie> iterator = cookies.iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            // Expired cookies are removed only here, when a request loads cookies; a cookie whose
            // expiresAt equals now is still sent.
            if (cookie.expiresAt() < now) {
                iterator.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
