package state

/** Under way, at the given level. */
class ProgressState(level: Int) : ScreenState(level)
