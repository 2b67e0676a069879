/*
 * Gson deserializer for a HAL links object. It walks every key of the JSON object and turns each
 * value into a Link. The "curies" array goes into a separate list, and every other key becomes a
 * relation name mapped to its single Link.
 */
package com.taltatia.api.content.gson;

import com.taltatia.api.content.model.hal.Link;
import com.taltatia.api.content.model.hal.Links;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom Gson {@link JsonDeserializer} for {@link Links}.
 */
public class LinksDeserializer implements JsonDeserializer<Links> {

    @Override
    public Links deserialize(final JsonElement json, final Type typeOfT,
                             final JsonDeserializationContext context) throws JsonParseException {
        // Cast assumes the links element is a JSON object; any other kind fails here.
        JsonObject obj = (JsonObject) json;

        Map<String, Link> links = new HashMap<>();
        List<Link> curies = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            // "curies" must hold an array, and its entries are kept in document order.
            if (entry.getKey().equals("curies")) {
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    Link curie = context.deserialize(element, Link.class);
                    curies.add(curie);
                }
            } else {
                // Any other key must hold one link object, not an array. For {"self": {…},
                // "curies": [{…}]}, the result is a map with "self" and a list with one curie.
                Link link = context.deserialize(entry.getValue(), Link.class);
                links.put(entry.getKey(), link);
            }
        }

        return new Links(links, curies);
    }
}
