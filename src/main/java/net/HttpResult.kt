package net

/** An HTTP reply: its status code and text. */
class HttpResult(@JvmField val statusCode: Int, @JvmField val content: Any?)
