/*
 * A ContextWrapper that overrides nothing, so every call goes to the wrapped base context.
 */
package o5;

import android.content.Context;
import android.content.ContextWrapper;

/** The plugin's context: the image resizer writes into its cache directory. */
public class PluginContext extends ContextWrapper {
    public PluginContext(Context base) {
        super(base);
    }
}
