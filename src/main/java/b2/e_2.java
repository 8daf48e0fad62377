package b2;

import android.content.Context;

/** Registry of transport backends for a context. */
public class e_2 {
    public final Context a;
    public final d_2 b;

    public e_2(Context context, d_2 creator) {
        this.a = context;
        this.b = creator;
    }
}
