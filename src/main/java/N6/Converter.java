/*
 * One-method converter that takes and returns untyped values; the implementer fixes both types.
 */
package N6;

/** Converts a response body into a value. */
public interface Converter {
    Object convert(Object body);
}
