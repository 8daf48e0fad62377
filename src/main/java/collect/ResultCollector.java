/*
 * Holds a growing list of items beside one result slot. Each deliver call replaces the previous
 * result, so only the last delivery is kept.
 */
package collect;

import java.util.ArrayList;

/** Collects items and keeps the result delivered with them. */
public class ResultCollector {
    public final ArrayList items = new ArrayList();
    public Object result;

    public void deliver(Object result) {
        this.result = result;
    }
}
