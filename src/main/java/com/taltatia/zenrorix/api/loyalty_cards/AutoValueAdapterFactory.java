/*
 * Turns an annotated type's name into the name of its concrete AutoValue_ class and returns Gson's
 * adapter for that class, so both reading and writing go through the concrete type.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import com.taltatia.zenrorix.api.AutoGson;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Lets Gson read and write the abstract value types marked {@link AutoGson} through their
 * generated AutoValue_ classes in the same package (for Retailer: AutoValue_Retailer).
 */
public final class AutoValueAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isAnnotationPresent(AutoGson.class)) {
            // Returning null tells Gson to try its other factories for this type.
            return null;
        }
        String packageName = rawType.getPackage().getName();
        // For a nested class Outer$Inner in package p, the name part Outer$Inner becomes
        // Outer_Inner, which gives p.AutoValue_Outer_Inner.
        String className = rawType.getName().substring(packageName.length() + 1).replace('$', '_');
        String autoValueName = packageName + ".AutoValue_" + className;
        try {
            return (TypeAdapter<T>) gson.getAdapter(Class.forName(autoValueName));
        } catch (ClassNotFoundException e) {
            // A missing class is a setup error, so it fails loudly instead of falling back to
            // another adapter.
            throw new IllegalStateException("Could not load AutoValue type " + autoValueName, e);
        }
    }
}
