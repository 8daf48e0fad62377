/*
 * Plain holder of one mutable flag, false until a caller sets it.
 */
package menu;

/** The cascading menu popup's close flag (appcompat CascadingMenuPopup, package-private there). */
public class CascadingPopup {
    public boolean closeImmediately;
}
