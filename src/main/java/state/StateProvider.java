package state;

import android.os.Bundle;

/** AndroidX SavedStateProvider: the state it saves. */
public interface StateProvider {
    Bundle saveState();
}
