/*
 * Wraps a RecyclerView.State and forwards getItemCount, which gives the item count RecyclerView
 * uses for the current layout pass.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.State under the name AppUtils uses. */
public final class RecyclerState {
    public final RecyclerView.State state;

    public RecyclerState(RecyclerView.State state) {
        this.state = state;
    }

    public int getItemCount() {
        return state.getItemCount();
    }
}
