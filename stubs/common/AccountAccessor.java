package common;

import android.os.IInterface;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public interface AccountAccessor extends IInterface {
}
