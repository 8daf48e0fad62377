/*
 * A plain EditText that adds only the constructor used for layout inflation, so it can be declared
 * in XML.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A text field whose stylus handwriting can be switched off (API 33). */
public class TextInputView extends EditText {
    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
