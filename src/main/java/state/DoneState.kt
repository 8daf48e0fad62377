package state

/** Finished: no later state replaces it. */
class DoneState : ScreenState(Int.MAX_VALUE)
