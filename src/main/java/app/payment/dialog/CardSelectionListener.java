package app.payment.dialog;

import android.view.View;

/** Told of a tap on a card-type tile; the tile's tag is its position in the card types. */
public interface CardSelectionListener extends View.OnClickListener {
}
