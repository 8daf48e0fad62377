package state

/** Started over: any new state is taken. */
class ResetState : ScreenState(0)
