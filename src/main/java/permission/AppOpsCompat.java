/*
 * Static helpers that fetch AppOpsManager, check an op without throwing, and give the op package
 * name.
 */
package permission;

import android.app.AppOpsManager;
import android.content.Context;

/** The API 29 app-op checks (androidx AppOpsManagerCompat.Api29Impl) under the name AppUtils uses. */
public final class AppOpsCompat {
    public static AppOpsManager getAppOpsManager(Context context) {
        // getSystemService may return null; checkOpNoThrow below accepts a null manager.
        return context.getSystemService(AppOpsManager.class);
    }

    public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        // A null manager reads as MODE_IGNORED, the same as an op the system ignores, instead of
        // throwing.
        return appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
