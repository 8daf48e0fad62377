package app.payment2;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members; all its behaviour comes from ViewModel.
 */
public final class NetBankingViewModel extends ViewModel {
}
