/*
 * Stand-in for dagger.internal.ScopedProvider (Dagger 2.0-2.2 only; the served Dagger 2.11 no longer has
 * it): the checked-in DaggerCommonComponent wraps its scoped factories with it.
 */
package dagger.internal;

import javax.inject.Provider;

/**
 * Calls the factory once, on the first get(), and hands out that instance from then on. Safe to call from
 * several threads: the factory never runs twice.
 */
public final class ScopedProvider<T> implements Provider<T> {
    private static final Object UNSET = new Object();

    private final Factory<T> factory;
    private volatile Object instance = UNSET;

    private ScopedProvider(Factory<T> factory) {
        this.factory = factory;
    }

    public static <T> Provider<T> create(Factory<T> factory) {
        if (factory == null) {
            throw new NullPointerException("factory");
        }
        return new ScopedProvider<T>(factory);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = factory.get();
                    instance = result;
                }
            }
        }
        return (T) result;
    }
}
