package i1;

/**
 * Process-wide injector: p() gives the one instance, p_3 the asset-key lookup (or, for the chat
 * presence case, the native presence manager set by its owner).
 */
public class g_2 {
    private static g_2 instance;
    public Object p_3 = new s5.d_2();

    public static synchronized g_2 p() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }
}
