/*
 * Wraps a LayoutManager to expose its child count. A static helper reads a view's layout position
 * from its layout params.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.LayoutManager under the name AppUtils uses; getPosition reads the view's own layout params. */
public final class ListLayout {
    public final RecyclerView.LayoutManager manager;

    public ListLayout(RecyclerView.LayoutManager manager) {
        this.manager = manager;
    }

    public int getChildCount() {
        return manager.getChildCount();
    }

    public static int getPosition(View view) {
        // The view's params must be RecyclerView.LayoutParams, so a view that is not a
        // RecyclerView child makes the cast throw.
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
