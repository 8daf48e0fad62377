package encoding

/** How objects become JSON: encoders by type, a fallback, and whether nulls are left out. */
class EncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit> = emptyMap(),
    @JvmField val valueEncoders: Map<Class<*>, (Any) -> String> = emptyMap(),
    @JvmField val fallbackEncoder: ((Any, JsonEncoderContext) -> Unit)? = null,
    @JvmField val ignoreNullValues: Boolean = false
)
