package app.collections;

/** Base of IterableSizes, as in Kotlin's collections facade chain; it has no members. */
public abstract class WebViewMessageFactory {
}
