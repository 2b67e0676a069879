/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), used by the in-tree
 * MethodBinder: the method bindings, by class name.
 */
package com.apptimize;

import java.util.HashMap;
import java.util.Map;

class ClassRegistry {
    private final Map<String, MethodBinding> bindings = new HashMap<>();

    /** A later binding under the same class name replaces the earlier one. */
    synchronized void register(String className, MethodBinding binding) {
        bindings.put(className, binding);
    }
}
