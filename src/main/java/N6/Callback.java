/*
 * Two outcomes for a call: a parsed response, or a thrown failure.
 */
package N6;

/** Retrofit's Callback. */
public interface Callback {
    void onResponse(Call call, O_2 response);

    void onFailure(Call call, Throwable t);
}
