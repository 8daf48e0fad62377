package L4

/** The card screen's payment result: q the reply, e the failure. */
interface h_2 : M4.a_2
