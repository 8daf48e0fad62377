package state;

import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner that keeps saved state. */
public interface StateOwner extends LifecycleOwner {
}
