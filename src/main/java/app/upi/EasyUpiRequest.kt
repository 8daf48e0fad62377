/*
 * Serializable so it can travel as an intent extra; every field is a nullable string that stays
 * null until set.
 */
package app.upi

import java.io.Serializable

/** The UPI payment handed to the UPI payment screen (extra "payment"). */
class EasyUpiRequest : Serializable {
    var payeeType: String? = null
    var payeeVpa: String? = null
    var payeeName: String? = null
    var mode: String? = null
    var txnRef: String? = null
    var txnNote: String? = null
    var currency: String? = null
    var amount: String? = null
    var descriptor: String? = null
}
