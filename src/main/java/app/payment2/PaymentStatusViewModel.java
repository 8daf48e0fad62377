package app.payment2;

import androidx.lifecycle.T_2;

/**
 * Declares no members; all its behaviour comes from T_2.
 */
public final class PaymentStatusViewModel extends T_2{
}
