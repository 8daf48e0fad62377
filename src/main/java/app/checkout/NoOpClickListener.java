/*
 * Click listener whose onClick does nothing, for any view or click.
 */
package app.checkout;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final void onClick(View view) {
    }
}
