/*
 * App name, version and build, carried in a Snippet constructed with "app".
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

data class AppSnippet(
    val name: String,
    val version: String,
    val build: String
) : Snippet("app")
