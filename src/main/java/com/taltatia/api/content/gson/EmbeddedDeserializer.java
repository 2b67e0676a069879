package com.taltatia.api.content.gson;

import com.taltatia.api.content.model.hal.Embedded;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Custom Gson {@link JsonDeserializer} for {@link Embedded}.
 *
 * @param <T> The type.
 */
public class EmbeddedDeserializer<T> implements JsonDeserializer<Embedded<T>> {

    private final Map<String, Type> embeddableTypes;

    /**
     * @param embeddableTypes A map of embeddable types, where the key is the name
     *                        used in the HAL document and the value is the class to deserialize it to
     */
    public EmbeddedDeserializer(Map<String, Type> embeddableTypes) {
        if (embeddableTypes == null) {
            throw new IllegalArgumentException("embeddableTypes cannot be null");
        }
        this.embeddableTypes = embeddableTypes;
    }

    @Override
    public Embedded<T> deserialize(final JsonElement json, final Type typeOfT,
                                   final JsonDeserializationContext context) throws JsonParseException {
        // It's a map that has one 'name: [list of objects]' entry
        Map.Entry<String, JsonElement> entry = json.getAsJsonObject()
                .entrySet()
                .iterator()
                .next();

        // Unknown names fail the whole parse instead of being skipped.
        final Type type = embeddableTypes.get(entry.getKey());
        if (type == null) {
            throw new JsonParseException("Unsupported embedded type: " + entry.getKey());
        }

        // For {"items":[{...},{...}]} with "items" mapped, this yields an Embedded of two
        // elements. The value must be a JSON array.
        List<T> elements = new ArrayList<>();
        for (JsonElement element : entry.getValue().getAsJsonArray()) {
            // Nothing checks that the mapped type matches T, so a wrong mapping surfaces only when
            // elements are used.
            T instance = context.deserialize(element, type);
            elements.add(instance);
        }

        return new Embedded<>(elements);
    }
}
