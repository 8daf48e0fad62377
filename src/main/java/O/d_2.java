package O;

import java.util.concurrent.Callable;

/** A request run off the main thread (androidx core RequestExecutor's callable). */
public interface d_2 extends Callable<Object> {
}
