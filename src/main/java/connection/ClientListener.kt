package connection

/** A service client's connection listener (both connection callback kinds in one). */
interface ClientListener
