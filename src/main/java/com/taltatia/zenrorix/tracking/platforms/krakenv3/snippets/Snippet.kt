/*
 * Base for snippet payloads; each subclass fixes objectFieldName through its constructor call.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

abstract class Snippet(val objectFieldName: String)
