/*
 * Forwards each call unchanged to OrientationHelper. Its values are measured along the list's
 * orientation: widths for a horizontal list and heights for a vertical one.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

/** RecyclerView's OrientationHelper under the name AppUtils uses. */
public final class ListOrientation {
    public final OrientationHelper helper;

    public ListOrientation(OrientationHelper helper) {
        this.helper = helper;
    }

    /**
     * Total space excludes padding, and getStartAfterPadding gives the first usable coordinate.
     */
    public int getTotalSpace() {
        return helper.getTotalSpace();
    }

    /**
     * Decorated positions include each child's decoration insets and margins.
     */
    public int getDecoratedStart(View view) {
        return helper.getDecoratedStart(view);
    }

    public int getDecoratedEnd(View view) {
        return helper.getDecoratedEnd(view);
    }

    public int getStartAfterPadding() {
        return helper.getStartAfterPadding();
    }
}
