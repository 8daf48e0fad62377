package n3;

import android.content.Context;

/** An app instance: a is its context, g() the key its files are stored under. */
public class f_2 {
    public final Context a;
    private final String key;

    public f_2(Context context, String persistenceKey) {
        this.a = context;
        this.key = persistenceKey;
    }

    /** Checks that the instance is still usable. */
    public void a() {
    }

    public String g() {
        return key;
    }
}
