package app.payment.location;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public abstract class MessageLogger {
    public abstract void onResult(StatusHolder result);

    public abstract void onCancel();
}
