/*
 * Holds the one listener that published contact lists go to; it stays null until something assigns
 * it.
 */
package contacts;

import java.util.ArrayList;

/** Binds a contact-list listener that receives published contact maps. */
public class ContactListBinding {
    public Listener listener;

    public interface Listener {
        void publish(ArrayList list);
    }
}
