/*
 * Static one-call wrappers over newer Android platform APIs: listener-based Geocoder lookups,
 * typed Intent extras, PackageManager flag objects, ImageReader and SurfaceControl builders,
 * back-navigation callbacks, sync fences and handwriting. Each method only forwards its arguments
 * plus fixed constants.
 */
package app.platform.compat;

public abstract class PlatformCompat {
    public static void reverseGeocode(
            android.location.Geocoder geocoder, double lat, double lng,
            GeocodeListenerAdapter listener) {
        // Asks for at most 5 addresses; results arrive asynchronously through listener rather than
        // as a return value, and forwardGeocode uses the same limit.
        geocoder.getFromLocation(lat, lng, 5, listener);
    }

    public static void forwardGeocode(
            android.location.Geocoder geocoder, String query,
            GeocodeListenerAdapter listener) {
        geocoder.getFromLocationName(query, 5, listener);
    }

    public static Object getClientCallbackMessenger(android.content.Intent intent) {
        // Gives null when no Messenger is stored under ClientCallbackMessenger.
        return intent.getParcelableExtra(
                "ClientCallbackMessenger",
                android.os.Messenger.class);
    }

    public static Object getChosenComponent(android.content.Intent intent) {
        return intent.getParcelableExtra(
                android.content.Intent.EXTRA_CHOSEN_COMPONENT,
                android.content.ComponentName.class);
    }

    public static android.content.pm.PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // GET_PERMISSIONS makes the returned PackageInfo include the package's requested
        // permissions.
        return android.content.pm.PackageManager.PackageInfoFlags
                .of(android.content.pm.PackageManager.GET_PERMISSIONS);
    }

    public static android.content.pm.PackageManager.ResolveInfoFlags getNoResolveFlags() {
        // Zero requests no extra resolve flags.
        return android.content.pm.PackageManager.ResolveInfoFlags.of(0);
    }

    public static android.content.pm.PackageManager.ResolveInfoFlags getDefaultOnlyResolveFlags() {
        // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT.
        return android.content.pm.PackageManager.ResolveInfoFlags
                .of(android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * Caps the reader at 4 simultaneously acquired images; the large variant allows 6.
     */
    public static void setMaxImagesSmall(android.media.ImageReader.Builder builder) { builder.setMaxImages(4); }
    public static void setMaxImagesLarge(android.media.ImageReader.Builder builder) { builder.setMaxImages(6); }
    public static void setSurfaceVisible(android.view.SurfaceControl.Builder builder) { builder.setHidden(false); }
    public static void registerBackCallback(android.window.OnBackInvokedDispatcher dispatcher,
            android.window.OnBackInvokedCallback callback) {
        // Registers at PRIORITY_DEFAULT.
        dispatcher.registerOnBackInvokedCallback(
                android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
    /**
     * Blocks the calling thread with no timeout until the fence signals.
     */
    public static void awaitFenceForever(android.hardware.SyncFence fence) { fence.awaitForever(); }

    public static void setPrivateImageFormat(android.media.ImageReader.Builder builder) {
        // PRIVATE buffers have an implementation-defined layout that is not meant for direct CPU
        // access.
        builder.setImageFormat(android.graphics.ImageFormat.PRIVATE);
    }
    public static void setImageUsage(android.media.ImageReader.Builder builder) { builder.setUsage(android.hardware.HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE); }
    public static void disableAutoHandwriting(app.view.TextInputView view) { view.setAutoHandwritingEnabled(false); }

    public static void doNothing() {}

    public static android.media.ImageReader.Builder newImageReaderBuilder(int width, int height) {
        return new android.media.ImageReader.Builder(width, height);
    }
}
