/*
 * An empty type that has only a no-argument constructor and no state.
 */
package app.chat;

/** Which contacts a contact query returns. */
public class ContactFilter {
    public ContactFilter() {
    }
}
