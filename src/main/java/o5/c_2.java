package o5;

import android.content.Context;
import android.content.ContextWrapper;

/** The plugin's context: the image resizer writes into its cache directory. */
public class c_2 extends ContextWrapper {
    public c_2(Context base) {
        super(base);
    }
}
