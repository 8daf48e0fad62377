package callback;

import contact.task.ChatSessionHost;

/** The chat plugin's connection listener; its owner side tells Dart about (dis)connection. */
public class ContactListenerImpl extends ChatSessionHost {
}
