/*
 * Same collect shape as d_2, declared as a separate interface.
 */
package o6;

/** A flow that can be collected into a collector. */
public interface k_2 {
    Object collect(e_2 collector, R5.d_2 continuation);
}
