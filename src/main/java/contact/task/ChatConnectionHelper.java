package contact.task;

/** The chat plugin part that serves connection and message-import calls. */
public class ChatConnectionHelper extends ChatSessionHost {
}
