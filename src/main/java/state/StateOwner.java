package state;

/** A lifecycle owner that keeps saved state. */
public interface StateOwner extends androidx.lifecycle.t_2 {
}
