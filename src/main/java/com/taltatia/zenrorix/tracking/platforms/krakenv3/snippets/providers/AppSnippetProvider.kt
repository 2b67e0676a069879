/*
 * Builds one AppSnippet when the provider is constructed, from the app name string resource plus
 * fixed version and build strings, and returns that same instance on every getSnippet call without
 * reading anything again.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers

import android.content.Context
import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.AppSnippet
import com.velmenix.android.R
import javax.inject.Inject

@ApplicationScope
class AppSnippetProvider @Inject constructor(context: Context) : SnippetProvider<AppSnippet> {

    private val appName: String = context.getString(R.string.app_name)
    private val appVersion = "11.13.1_852"
    private val appBuild = "852"
    private val snippet: AppSnippet = AppSnippet(appName, appVersion, appBuild)

    override fun getSnippet(): AppSnippet {
        return snippet
    }
}
