package app.field;

/** Material's dropdown end icon (its delegate is private in the library). */
public abstract class DropdownIcon {
    // Opens or closes the dropdown.
    public abstract void handleClick();
}
