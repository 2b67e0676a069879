/*
 * Stand-in for an internal type of the Apptimize SDK (not on Maven Central), made by the in-tree
 * MethodBinder: the methods bound to one target under a class name.
 */
package com.apptimize;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class MethodBinding {
    final TargetObject target;
    final ClassRegistry registry;
    final String className;
    final Map<String, Method> methods;

    MethodBinding(TargetObject target, ClassRegistry registry, String className, Map<String, Method> methods) {
        this.target = target;
        this.registry = registry;
        this.className = className;
        this.methods = Collections.unmodifiableMap(new HashMap<>(methods));
    }
}
