package app.result;

import android.os.IInterface;

/** A Play services binder interface of the location-settings call; it declares no calls of its own here. */
public interface ResultService extends IInterface {
}
