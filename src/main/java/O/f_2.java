package O;

/** Result of a font request: the typeface a, or the failure code b (0 on success). */
public class f_2 {
    public final Object a;
    public final int b;

    public f_2(Object typeface, int code) {
        this.a = typeface;
        this.b = code;
    }
}
