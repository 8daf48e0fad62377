/*
 * The continuation argument lets collect suspend; its result is untyped.
 */
package o6;

/** A flow: collect sends its values into the collector. */
public interface d_2 {
    Object collect(e_2 collector, R5.d_2 continuation);
}
