package L4

/** The card screen's payment result: q the reply, e the failure. */
interface CardPaymentCallback : M4.ResultListener
