package contact.task;

/** The plugin's user-info handler; the tasks it starts only need it to be there. */
public final class ChatUserHelper {
}
