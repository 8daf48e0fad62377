package J2;

import java.io.IOException;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class UploadReport implements Runnable {
    public final int kind;
    public Object q;
    public int p;
    public IOException r;
    public byte[] s;

    public UploadReport(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
