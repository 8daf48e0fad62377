/*
 * Extended by the payment-status and card-payment callback interfaces, which add no methods of
 * their own.
 */
package M4;

/** Result of an asynchronous call: q gets the value, e the failure message and cause. */
public interface ResultListener {
    void q(Object value);

    void e(String message, Throwable error);
}
