/*
 * Two outcome methods: a result object on success, or an error code with its message on failure.
 */
package contact.task;

/** Told the result of updating the logged-in user's own info. */
public interface OwnInfoCallback {
    void onSuccess(Object result);

    void onError(int code, String message);
}
