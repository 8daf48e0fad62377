package referrer

/** Where an install came from: the source, its click time, the referrer text and details. */
class ReferrerDetails(
    val source: String,
    val timestamp: Long,
    val referrer: String?,
    val installBeginTimestamp: Long,
    val campaign: String?,
    val clickId: String?,
    val isClickThrough: Boolean
)
