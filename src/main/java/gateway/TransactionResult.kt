package gateway

/** A UPI app's result: status 2 success, 1 failure, 3 submitted. */
class TransactionResult(
    @JvmField val status: Int,
    @JvmField val transactionId: String?,
    @JvmField val amount: String?,
    @JvmField val statusMessage: String?
)
