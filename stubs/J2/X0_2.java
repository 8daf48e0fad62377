package J2;

import java.io.IOException;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class X0_2 implements Runnable {
    public final int kind;
    public Object q;
    public int p;
    public IOException r;
    public byte[] s;

    public X0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
