package R;

import android.view.View;

/** androidx OnApplyWindowInsetsListener under the name the code uses. */
public interface q_2 {
    k0_2 r(View view, k0_2 insets);
}
