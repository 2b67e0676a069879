/*
 * Stand-in for the Apptimize SDK (not on Maven Central). A dynamic variable: an experiment could give it
 * another value, but as none runs, it keeps its default.
 */
package com.apptimize;

public final class ApptimizeVar<T> {
    private final String name;
    private final T defaultValue;

    private ApptimizeVar(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static ApptimizeVar<String> createString(String name, String defaultValue) {
        return new ApptimizeVar<>(name, defaultValue);
    }

    public static ApptimizeVar<Integer> createInteger(String name, Integer defaultValue) {
        return new ApptimizeVar<>(name, defaultValue);
    }

    public static ApptimizeVar<Boolean> createBoolean(String name, Boolean defaultValue) {
        return new ApptimizeVar<>(name, defaultValue);
    }

    public T value() {
        return defaultValue;
    }
}
