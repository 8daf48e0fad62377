package app.tabs

/** Custom-tab colour settings; flags says which are set. */
class TabParams(val flags: Int)
