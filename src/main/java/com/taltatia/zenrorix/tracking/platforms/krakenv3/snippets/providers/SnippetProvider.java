/*
 * Contract for objects that hand out one kind of Snippet on request.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers;

import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.Snippet;

public interface SnippetProvider<T extends Snippet> {
    T getSnippet();
}
