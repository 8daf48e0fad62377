/*
 * Static utility that changes one of this app's components' enabled state through the
 * PackageManager.
 */
package j1;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** Switches this app's manifest components on and off. */
public final class PackageManagerHelper {
    private PackageManagerHelper() {
    }

    /** Enables or disables a manifest component of this app. */
    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        // The ComponentName pairs this app's package with the class. DONT_KILL_APP keeps the
        // running process alive. The setting persists, so a disabled component stays off until
        // re-enabled.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
