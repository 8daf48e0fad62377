/*
 * Streams one value tree to a Writer as JSON through android.util.JsonWriter. encode recurses into
 * maps, iterables and arrays, and looks up any other value in the encoder maps by its exact class.
 * Each encode returns the context so calls can chain. finish flushes the writer but does not close
 * it.
 */
package encoding

import android.util.JsonWriter
import java.io.Writer

/**
 * Writes a value as JSON: maps, collections, arrays, strings, numbers and booleans directly; other
 * types through the configured encoders.
 */
class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val valueEncoders: Map<Class<*>, (Any) -> String>,
    private val fallbackEncoder: ((Any, JsonEncoderContext) -> Unit)?,
    private val ignoreNullValues: Boolean
) {
    @JvmField
    val output = JsonWriter(writer)

    fun encode(value: Any?): JsonEncoderContext {
        when (value) {
            null -> output.nullValue()
            is String -> output.value(value)
            is Boolean -> output.value(value)
            is Number -> output.value(value)
            is Map<*, *> -> {
                output.beginObject()
                for ((k, v) in value) {
                    // Only map entries are dropped for null values; a top-level null or a null
                    // inside a list is still written as null. For example, {a=1, b=null} with
                    // ignoreNullValues set gives {"a":1}.
                    if (v == null && ignoreNullValues) continue
                    // Keys become names through toString, so a null key is written as "null".
                    output.name(k.toString())
                    encode(v)
                }
                output.endObject()
            }
            is Iterable<*> -> {
                output.beginArray()
                value.forEach { encode(it) }
                output.endArray()
            }
            is Array<*> -> encode(value.asList())
            else -> {
                // The lookup uses the exact runtime class, so a subclass needs its own entry. A
                // value encoder wins over an object encoder, and the fallback is used only when no
                // object encoder is registered. Primitive arrays such as IntArray are not
                // Array<*>, so they also reach this lookup.
                val type = value.javaClass
                val valueEncoder = valueEncoders[type]
                val objectEncoder = objectEncoders[type] ?: fallbackEncoder
                when {
                    valueEncoder != null -> output.value(valueEncoder(value))
                    objectEncoder != null -> objectEncoder(value, this)
                    else -> throw IllegalArgumentException("No encoder for " + type.name)
                }
            }
        }
        return this
    }

    fun finish() {
        output.flush()
    }
}
