/*
 * Mutable holder for one place search result. The places and extras collections start empty and
 * are final, so callers fill them in place instead of replacing them.
 */
package place;

import java.util.ArrayList;
import java.util.HashMap;

/** Link properties read by TypeParcelCreator type 4. */
public final class PlaceSearchResult {
    public String id;
    public String name;
    public String address;
    public String icon;
    public String type;
    public int total;
    public final ArrayList places = new ArrayList();
    public final HashMap extras = new HashMap();
}
