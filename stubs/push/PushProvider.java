// Stand-in for the push providers' client SDKs (FCM, Mi Push, HMS, Meizu, OPPO, vivo, Honor push),
// outside programs that can't be had here: registering gives a device token, as a provider would.
package push;

import android.content.Context;

import java.util.UUID;

public final class PushProvider {
    private PushProvider() {
    }

    /**
     * Ignores context; real providers issue tokens from their own servers.
     */
    public static String register(Context context, ConnectionType type) {
        return type.name().toLowerCase() + ":" + UUID.randomUUID();
    }
}
