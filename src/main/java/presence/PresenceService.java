/*
 * Holds a native presence manager object and copies presence lists into fresh lists that contain
 * no null entries.
 */
package presence;

import java.util.ArrayList;
import java.util.List;

/** Wraps the native presence manager in presenceManager. */
public final class PresenceService {
    public final Object presenceManager;

    public PresenceService(Object presenceManager) {
        this.presenceManager = presenceManager;
    }

    /** The native presences as a list the callbacks hand on; null entries are dropped. */
    public static List toPresenceList(PresenceService service, List<Object> presences) {
        // Every call builds a new list, so changing the returned list never touches the input. A
        // null input yields an empty list, and [a, null, b] becomes [a, b].
        ArrayList<Object> list = new ArrayList<>();
        if (presences != null) {
            for (Object presence : presences) {
                if (presence != null) {
                    list.add(presence);
                }
            }
        }
        return list;
    }
}
