/*
 * editText is public and set from outside, so it stays null until assigned; subclasses supply
 * refreshState.
 */
package app.field;

import android.widget.EditText;

/** Material's clear-text end icon (its delegate is private in the library): the field it clears. */
public abstract class ClearTextIcon {
    public EditText editText;

    // Shows or hides the icon for the field's current text.
    public abstract void refreshState();
}
