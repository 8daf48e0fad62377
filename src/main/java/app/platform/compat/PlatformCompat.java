package app.platform.compat;

/**
 * Static wrappers that pass fixed arguments straight to platform APIs taking typed flag objects,
 * listener-based geocoding or builder setters.
 */
public abstract class PlatformCompat {
    public static void reverseGeocode(
            android.location.Geocoder g, double lat, double lng,
            GeocodeListenerAdapter l) {
        // Results come back asynchronously through the listener, at most 5 addresses; nothing is
        // returned here.
        g.getFromLocation(lat, lng, 5, l);
    }

    public static void forwardGeocode(
            android.location.Geocoder g, String q,
            GeocodeListenerAdapter l) {
        // Same 5-result cap as the reverse lookup; the query is passed through unchanged.
        g.getFromLocationName(q, 5, l);
    }

    public static Object getClientCallbackMessenger(android.content.Intent i) {
        // The typed overload returns null when the intent has no such extra.
        return i.getParcelableExtra(
                "ClientCallbackMessenger",
                android.os.Messenger.class);
    }

    public static Object getChosenComponent(android.content.Intent i) {
        return i.getParcelableExtra(
                android.content.Intent.EXTRA_CHOSEN_COMPONENT,
                android.content.ComponentName.class);
    }

    /**
     * GET_PERMISSIONS makes the returned package info include its permissions.
     */
    public static android.content.pm.PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return android.content.pm.PackageManager.PackageInfoFlags
                .of(android.content.pm.PackageManager.GET_PERMISSIONS);
    }

    public static android.content.pm.PackageManager.ResolveInfoFlags getNoResolveFlags() {
        return android.content.pm.PackageManager.ResolveInfoFlags.of(0);
    }

    /**
     * MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category.
     */
    public static android.content.pm.PackageManager.ResolveInfoFlags getDefaultOnlyResolveFlags() {
        return android.content.pm.PackageManager.ResolveInfoFlags
                .of(android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * The builder caps how many images can be held at once: 4 here, 6 in the large variant.
     */
    public static void setMaxImagesSmall(android.media.ImageReader.Builder b) { b.setMaxImages(4); }
    public static void setMaxImagesLarge(android.media.ImageReader.Builder b) { b.setMaxImages(6); }
    public static void setSurfaceVisible(android.view.SurfaceControl.Builder b) { b.setHidden(false); }
    public static void registerBackCallback(android.window.OnBackInvokedDispatcher d,
            android.window.OnBackInvokedCallback c) {
        d.registerOnBackInvokedCallback(
                android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT, c);
    }
    public static void awaitFenceForever(android.hardware.SyncFence f) { f.awaitForever(); }

    public static void setPrivateImageFormat(android.media.ImageReader.Builder b) {
        b.setImageFormat(34);
    }
    public static void setImageUsage(android.media.ImageReader.Builder b) { b.setUsage(256); }
    public static void disableAutoHandwriting(app.view.TextInputView v) { v.setAutoHandwritingEnabled(false); }

    public static void doNothing() {}

    public static android.media.ImageReader.Builder newImageReaderBuilder(int w, int h) {
        return new android.media.ImageReader.Builder(w, h);
    }
}
