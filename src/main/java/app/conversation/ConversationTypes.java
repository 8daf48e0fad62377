/*
 * Moves a conversation type code between the two numberings by subtracting one, so 2 gives 1.
 */
package app.conversation;

/** Conversation type codes numbered from 1 (chat, group, chat room) as the native layer's from 0. */
public final class ConversationTypes {
    public static int convert(int type) {
        return type - 1;
    }
}
