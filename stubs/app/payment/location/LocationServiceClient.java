package app.payment.location;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public class LocationServiceClient {
    public void release() {
    }
}
