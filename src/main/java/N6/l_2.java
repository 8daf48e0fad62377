package N6;

import java.util.concurrent.Executor;

/** A call whose callbacks run on the executor o. */
public class l_2 {
    public final Executor o;
    public final v_2 delegate;

    public l_2(Executor executor, v_2 delegate) {
        this.o = executor;
        this.delegate = delegate;
    }
}
