package future;

/** A settable future (WorkManager SettableFuture role): set sets a value, setFuture follows another future. */
public class PendingResult extends k1.SettableFuture {
}
