/*
 * editText is public and stays null until some caller assigns it; subclasses implement
 * refreshState.
 */
package app.field;

import android.widget.EditText;

/** Material's password-toggle end icon (its delegate is private in the library): the field it masks. */
public abstract class PasswordToggleIcon {
    public EditText editText;

    // Shows the icon checked while the password is visible.
    public abstract void refreshState();
}
