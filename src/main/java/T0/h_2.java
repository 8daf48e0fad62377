package T0;

/** Marks an object that records state changes for a delegate. */
public interface h_2 {
}
