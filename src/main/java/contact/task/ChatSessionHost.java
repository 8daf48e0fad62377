/*
 * Holds the Dart method channel in a public field; it stays null until assigned.
 */
package contact.task;

import messaging.MethodChannel;

/** A chat plugin part that talks to Dart over its method channel. */
public class ChatSessionHost {
    public MethodChannel channel;
}
