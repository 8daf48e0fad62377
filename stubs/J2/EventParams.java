package J2;

import android.os.Bundle;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class EventParams {
    public final Bundle o;

    public EventParams(Bundle o) {
        this.o = o;
    }

    public Bundle e() {
        return new Bundle(o);
    }
}
