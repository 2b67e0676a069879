/*
 * Declares five log levels, each with three overloads: a formatted message, a throwable alone, or
 * both. Every call returns a HipsterToken, and tag returns this type so a level call can follow it
 * directly.
 */
package com.taltatia.common.log;

/**
 * Logging interaction methods for Hipster.
 */
public interface HipsterInteractions {
    HipsterToken v(String format, Object... args);

    HipsterToken v(Throwable throwable);

    HipsterToken v(Throwable throwable, String format, Object... args);

    HipsterToken i(String format, Object... args);

    HipsterToken i(Throwable throwable);

    HipsterToken i(Throwable throwable, String format, Object... args);

    HipsterToken d(String format, Object... args);

    HipsterToken d(Throwable throwable);

    HipsterToken d(Throwable throwable, String format, Object... args);

    HipsterToken w(String format, Object... args);

    HipsterToken w(Throwable throwable);

    HipsterToken w(Throwable throwable, String format, Object... args);

    HipsterToken e(String format, Object... args);

    HipsterToken e(Throwable throwable);

    HipsterToken e(Throwable throwable, String format, Object... args);
}
