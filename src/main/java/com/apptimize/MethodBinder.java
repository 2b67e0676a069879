/*
 * Fluent builder that gathers named reflective Methods for one target object and then turns them
 * into a MethodBinding. The binding's class name defaults to the target's runtime class name. bind
 * creates the handler and registers it in the given ClassRegistry under that name.
 */
package com.apptimize;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MethodBinder {

    private TargetObject target;
    private String className;
    private Map<String, Method> methods;

    public MethodBinder(TargetObject target) {
        this.target = target;
        className = target.getClass().getName();
        methods = new HashMap<String, Method>();
    }

    /**
     * Takes effect only if called before bind, which reads className at that moment.
     */
    public MethodBinder setClassName(String className) {
        this.className = className;
        return this;
    }

    @SuppressWarnings("unchecked")
    public MethodBinder registerMethod(String name, Method method) {
        // in case it's a private method we're trying to make public
        method.setAccessible(true);
        // Registering a name again replaces the earlier Method.
        methods.put(name, method);
        return this;
    }

    public MethodBinding bind(ClassRegistry registry) {
        MethodBinding handler = new MethodBinding(target, registry, className, methods);
        registry.register(className, handler);
        return handler;
    }
}
