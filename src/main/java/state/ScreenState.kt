package state

/** A screen's loading state; a higher level is further along. */
open class ScreenState(@JvmField val level: Int)
