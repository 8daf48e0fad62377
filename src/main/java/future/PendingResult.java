package future;

/** A settable future (WorkManager SettableFuture role): j sets a value, l follows another future (both k1.k_2's). */
public class PendingResult extends k1.k_2 {
}
