/*
 * instance and basePath are static, so one value of each is shared by the whole process.
 * getRootDir picks the storage root that media folders are placed under.
 */
package storage;

import android.content.Context;

import java.io.File;

/** The logged-in user's media folders, kept across logins in instance. */
public final class MediaFolders {
    public static MediaFolders instance;
    public static String basePath;

    public final int kind;
    public Object voiceDir;
    public Object imageDir;
    public Object chatDir;
    public Object videoDir;
    public Object fileDir;

    public MediaFolders(int kind, boolean unused) {
        this.kind = kind;
    }

    /** External storage when there is some, otherwise the app's internal folder. */
    public static File getRootDir(Context context) {
        File external = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and in that case
        // the internal folder is used.
        if (external == null) {
            return context.getFilesDir();
        }
        String path = external.getAbsolutePath();
        int i = path.indexOf("/Android/data/");
        // Cuts the path just before /Android/data/, so
        // /storage/emulated/0/Android/data/app.id/files becomes /storage/emulated/0. A path
        // without that segment is returned unchanged.
        return i == -1 ? external : new File(path.substring(0, i));
    }
}
