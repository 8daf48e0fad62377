package S;

import android.view.View;

/** androidx AccessibilityViewCommand: performs the action on the view. */
public interface u_2 {
    boolean b(View view);
}
