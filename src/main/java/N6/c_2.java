package N6;

/** Retrofit's Call as the code uses it: g and request give the request, b and enqueue send it. */
public interface c_2 {
    okhttp3.Request g();

    holder.ApiHolder request();

    void b(f_2 callback);

    void enqueue(f_2 callback);
}
