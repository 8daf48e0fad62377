package G4

/** The payment-status reply: q the status, e the failure. */
interface i_2 : M4.a_2
