package measurement

/** A consent setting: not set yet, granted or denied. */
enum class ConsentStatus { UNINITIALIZED, GRANTED, DENIED }
