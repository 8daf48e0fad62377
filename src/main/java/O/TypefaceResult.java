/*
 * Immutable pair fixed at construction: an untyped typeface and an int result code.
 */
package O;

/** Result of a font request: the typeface, or the failure code result (0 on success). */
public class TypefaceResult {
    public final Object typeface;
    public final int result;

    public TypefaceResult(Object typeface, int code) {
        this.typeface = typeface;
        this.result = code;
    }
}
