package B0;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class k_2 implements Runnable {
    public final int kind;
    public Object p;

    public k_2(int kind) {
        this.kind = kind;
    }

    // Kind 6 runs the measurement triggers of p's service; there are none here.
    @Override
    public void run() {
    }
}
