package y5;

/** Handles a method call that arrives over a platform channel. */
public interface l_2 {
    void v(y3.k_2 call, x5.h_2 result);
}
