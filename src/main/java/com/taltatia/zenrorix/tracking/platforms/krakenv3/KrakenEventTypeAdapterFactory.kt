/*
 * Gson factory that applies only to `KrakenEvent` and wraps Gson's default adapter for it. On
 * write, the event becomes a JSON tree and each snippet object moves out of the snippets array to
 * a top-level field. The tree is then written. On read, the parsed tree goes straight to the
 * default adapter, and snippets are not regrouped.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * A custom TypeAdapter for KrakenEvent.
 */
object KrakenEventTypeAdapterFactory : TypeAdapterFactory {

    private const val SNIPPET_NAME_FIELD_NAME = "objectFieldName"
    private const val SNIPPETS_ARRAY_FIELD_NAME = "snippets"

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The exact raw-class check means subclasses of `KrakenEvent` do not get this adapter.
        return if (type.rawType == KrakenEvent::class.java) {
            @Suppress("UNCHECKED_CAST")
            customizeMyClassAdapter(gson, type as TypeToken<KrakenEvent>) as TypeAdapter<T>
        } else {
            // Returning null lets Gson try its other factories for every other type.
            null
        }
    }

    private fun customizeMyClassAdapter(
        gson: Gson,
        type: TypeToken<KrakenEvent>,
    ): TypeAdapter<KrakenEvent> {
        // Passing this factory asks Gson for the next adapter after it, so the wrapper never calls
        // itself.
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)

        return object : TypeAdapter<KrakenEvent>() {
            override fun write(out: JsonWriter, value: KrakenEvent) {
                val tree = delegate.toJsonTree(value)
                fixSnippets(value, tree)
                elementAdapter.write(out, tree)
            }

            override fun read(input: JsonReader): KrakenEvent {
                val tree = elementAdapter.read(input)
                return delegate.fromJsonTree(tree)
            }
        }
    }

    // Moves every entry of the snippets array to a top-level field named by its objectFieldName.
    internal fun fixSnippets(value: KrakenEvent,
                             tree: JsonElement,
    ) {
        // Throws if the tree has no snippets field or it is not an array.
        val snippets = tree.asJsonObject[SNIPPETS_ARRAY_FIELD_NAME].asJsonArray

        // Every entry must be a JSON object, or the cast throws.
        val snippetObjects = snippets.map { it.asJsonObject }

        for (snippet in snippetObjects) {
            val name = snippet[SNIPPET_NAME_FIELD_NAME].asString
            snippet.remove(SNIPPET_NAME_FIELD_NAME)
            // Example: `{"snippets":[{"objectFieldName":"app","v":1}]}` becomes `{"app":{"v":1}}`.
            // A repeated name replaces the earlier field, so the last snippet with that name wins.
            tree.asJsonObject.add(name, snippet)
        }

        // Removed last, after all snippets have been copied out.
        tree.asJsonObject.remove(SNIPPETS_ARRAY_FIELD_NAME)
    }
}
