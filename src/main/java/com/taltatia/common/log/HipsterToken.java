package com.taltatia.common.log;

/**
 * The return from any Hipster log,
 * that you can use to send it directly to Crashlytics.
 */
public class HipsterToken {

    Throwable throwable;

    String format;

    Object[] formatArguments;

    HipsterToken(Throwable throwable, String format, Object... formatArguments) {
        this.throwable = throwable;
        this.format = format;
        this.formatArguments = formatArguments;
    }

    /**
     * Reports this log to Crashlytics, sending the throwable if present and otherwise the
     * formatted message.
     */
    public void send() {
        Hipster.sendToPolice(this);
    }
}
