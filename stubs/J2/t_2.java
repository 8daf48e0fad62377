package J2;

import android.os.Bundle;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class t_2 {
    public final Bundle o;

    public t_2(Bundle o) {
        this.o = o;
    }

    public Bundle e() {
        return new Bundle(o);
    }
}
