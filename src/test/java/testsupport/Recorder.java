/*
 * A dynamic proxy implements the contract and appends each call to one list, as an array of the
 * method name followed by its arguments. Recording and reading both lock that list, so calls may
 * come from any thread.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: a view of any contract interface that records each call (name and arguments), and
 * waits for a call while running the main looper, where presenters deliver their results.
 */
public final class Recorder<T> {

    public final T view;
    private final List<Object[]> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private Recorder(Class<T> contract) {
        view = (T) Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (proxy, method, args) -> {
            // Of Object's methods, only equals, hashCode and toString reach a proxy. They are
            // answered by identity and the contract's simple name, and they are not recorded.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : contract.getSimpleName();
            }
            synchronized (calls) {
                // args is null for methods without parameters, so such a call records just its
                // name.
                Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                call[0] = method.getName();
                if (args != null) {
                    System.arraycopy(args, 0, call, 1, args.length);
                }
                calls.add(call);
            }
            // boolean methods answer false, since null could not be unboxed to a boolean.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    public static <T> Recorder<T> of(Class<T> contract) {
        return new Recorder<>(contract);
    }

    /** The names of the calls so far, in order. */
    public List<String> names() {
        List<String> names = new ArrayList<>();
        synchronized (calls) {
            for (Object[] call : calls) {
                names.add((String) call[0]);
            }
        }
        return names;
    }

    /** The arguments of the last call of that name, or null when there was none. */
    public Object[] last(String name) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i)[0].equals(name)) {
                    // The copy leaves out the name and is separate from the record.
                    return Arrays.copyOfRange(calls.get(i), 1, calls.get(i).length);
                }
            }
        }
        return null;
    }

    /** Runs the main looper until a call of that name came (at most 10 s); its arguments. */
    public Object[] await(String name) {
        return await(name, 1);
    }

    /** Runs the main looper until the nth call of that name came (at most 10 s); its arguments. */
    public Object[] await(String name, int nth) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // With nth 2, this returns once two calls of the name exist. The arguments are those
            // of the latest call, which may be a third if one arrived in the meantime.
            if (java.util.Collections.frequency(names(), name) >= nth) {
                return last(name);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and polling goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no call of " + name + "; calls: " + names());
    }
}
