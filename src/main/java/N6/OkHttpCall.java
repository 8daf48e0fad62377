/*
 * Extends Call with parsing of a raw response into a Response-shaped O_2.
 */
package N6;

/** A call whose raw HTTP response parseResponse() turns into a typed response. */
public interface OkHttpCall extends Call {
    O_2 parseResponse(v6.RawResponse rawResponse);
}
