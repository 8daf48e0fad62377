package G4

/** The payment-status reply: q the status, e the failure. */
interface PaymentStatusCallback : M4.ResultListener
