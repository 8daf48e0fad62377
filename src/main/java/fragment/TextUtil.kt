package fragment

/** String joining as Kotlin's Intrinsics.stringPlus does it: null reads "null". */
object TextUtil {
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second
}
