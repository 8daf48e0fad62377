package E;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** CoordinatorLayout's layout params; a is the child's behavior. */
public class d_2 extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayout.Behavior a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
