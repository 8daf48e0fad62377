/*
 * A single mutable slot for a popup object, which stays null until something assigns it.
 */
package popup;

/** Holds the popup a submenu opens in (appcompat MenuPopupHelper). */
public class PopupHelper {
    public Object popup;
}
