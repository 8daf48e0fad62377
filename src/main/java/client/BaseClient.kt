/*
 * Subclasses decide what getService returns; the declared type is Any, so callers cast the result
 * themselves.
 */
package client

/** A client bound to a remote service, which it hands out. */
abstract class BaseClient {
    abstract fun getService(): Any
}
