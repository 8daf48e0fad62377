package N6;

/** A call whose raw HTTP response e() turns into a typed response. */
public interface v_2 extends c_2 {
    O_2 e(v6.x_2 rawResponse);
}
