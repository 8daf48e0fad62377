package app.payment.location;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public final class SignInOptionsBuilder {
    public final int kind;

    public SignInOptionsBuilder(int kind) {
        this.kind = kind;
    }
}
