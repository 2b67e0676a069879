package com.taltatia.common.network

import okhttp3.Interceptor
import okhttp3.Response

class NoCacheSetCookieHeaderRemoveInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        // Let's check for Cache-Control header in response containing set-cookie string
        val cacheControlHeader = response.headers("Cache-Control").find { it.contains("set-cookie") }
        // Only responses whose Cache-Control mentions set-cookie are rewritten; all others are
        // returned untouched.
        cacheControlHeader?.let {

            // Remove "no-cache" from the existing Cache-Control string
            val headerCacheControlString = response.cacheControl().toString()
            val newCacheHeaderString = "no-cache".toRegex()
                    .replace(headerCacheControlString, "").trim()

            // Removing leading comma (headerCacheControlString - requires to contain more than just comma)
            val newCacheHeader = if (newCacheHeaderString.length > 2 && newCacheHeaderString.startsWith(",")) {
                // Drops the ", " left by a leading no-cache: "no-cache, max-age=60" becomes ",
                // max-age=60", then "max-age=60".
                newCacheHeaderString.substring(2)
            } else {
                newCacheHeaderString
            }

            // Replace the original Cache-Control header with a new one
            response = response.newBuilder()
                    .header("Cache-Control", newCacheHeader)
                    .build()
        }
        return response
    }

}
