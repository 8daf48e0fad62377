/*
 * handler is final, so an entry keeps the same handler for its whole lifetime.
 */
package app.parcel;

/** A registered menu provider; handler handles the selected item. */
public final class MenuProviderEntry {
    public final Handler handler;

    public MenuProviderEntry(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        boolean onMenuItemSelected();
    }
}
