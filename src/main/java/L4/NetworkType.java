/*
 * Maps the active network's transport to one of five int codes. It checks Wi-Fi, then cellular,
 * then Ethernet, and falls back to OTHER.
 */
package L4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The chat SDK's network check: activeType gives the active network's type. */
public final class NetworkType {
    // Enum constants as the build keeps them: position + 1 (util.ModeUtils.ordinalOf gives the
    // position back).
    public static final int NONE = 1;
    public static final int WIFI = 2;
    public static final int MOBILE = 3;
    public static final int ETHERNET = 4;
    public static final int OTHER = 5;

    /**
     * The private constructor means no instance can be created outside the class.
     */
    private NetworkType() {
    }

    public static int activeType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both end as null capabilities,
        // which returns NONE.
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return NONE;
        }
        // The order of checks matters: a network that reports both Wi-Fi and cellular transport
        // returns WIFI.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return MOBILE;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? ETHERNET : OTHER;
    }
}
