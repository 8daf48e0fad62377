package N6;

/** Retrofit's Callback: m is onResponse, k is onFailure. */
public interface f_2 {
    void m(c_2 call, O_2 response);

    void k(c_2 call, Throwable t);
}
