/*
 * Maps one stored character to a ConsentStatus; any character other than '1' or '0' reads as
 * unset.
 */
package measurement

/** Reads a consent setting stored as one character: '1' granted, '0' denied, else not set. */
object ConsentParser {
    @JvmStatic
    fun fromChar(c: Char): ConsentStatus = when (c) {
        '1' -> ConsentStatus.GRANTED
        '0' -> ConsentStatus.DENIED
        else -> ConsentStatus.UNINITIALIZED
    }
}
