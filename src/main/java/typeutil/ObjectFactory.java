/*
 * Single-method contract whose result is typed only as Object, so callers must cast it.
 */
package typeutil;

/** Gson's ObjectConstructor: makes an empty instance for the deserializer to fill. */
public interface ObjectFactory {
    Object construct();
}
