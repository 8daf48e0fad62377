/*
 * Gives the request in two forms and sends it, reporting the outcome through a Callback.
 */
package N6;

/** Retrofit's Call as the code uses it: rawRequest and request give the request, enqueue sends it. */
public interface Call {
    okhttp3.Request rawRequest();

    holder.ApiHolder request();

    void enqueue(Callback callback);
}
