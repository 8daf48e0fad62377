package Z3;

import android.os.Handler;
import android.os.Looper;

/** Picasso's dispatcher handler (package-private in the library). */
public abstract class S_2 extends Handler {
    public S_2(Looper looper) {
        super(looper);
    }
}
