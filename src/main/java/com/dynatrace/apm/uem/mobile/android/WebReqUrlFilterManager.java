/*
 * Keeps patterns and names in two lists that share an index. getInstance returns null until
 * addFilter first runs, so callers must check it before filtering.
 */
package com.dynatrace.apm.uem.mobile.android;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Filters for web request descriptions: a URL that matches a filter's pattern is reported by the
 * filter's name instead of its own text. There is no instance until a filter is added.
 */
final class WebReqUrlFilterManager {
    private static WebReqUrlFilterManager instance;

    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    static synchronized WebReqUrlFilterManager getInstance() {
        return instance;
    }

    static synchronized void addFilter(String regex, String name) {
        if (instance == null) {
            instance = new WebReqUrlFilterManager();
        }
        // Pattern.compile throws on a bad regex before either list changes, so the lists stay the
        // same length.
        instance.patterns.add(Pattern.compile(regex));
        instance.names.add(name);
    }

    final synchronized int getFilterCount() {
        return patterns.size();
    }

    final synchronized String getFilteredReqDesc(String reqDesc, URL url) {
        // Matches the URL text when a URL is given, otherwise the description. The first pattern
        // found anywhere in the text wins, in the order added, and with no match reqDesc is
        // returned unchanged.
        String text = url == null ? reqDesc : url.toString();
        for (int i = 0; i < patterns.size(); i++) {
            if (text != null && patterns.get(i).matcher(text).find()) {
                return names.get(i);
            }
        }
        return reqDesc;
    }
}
