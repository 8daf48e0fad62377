package session

/** The chat session held in the shared holder: its native config. */
class ChatSession(@JvmField val chatConfig: Any?)
