package contact.task;

/** The plugin object that the contact-list calls come from. */
public class ContactContext {
}
