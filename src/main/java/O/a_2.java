package O;

import androidx.core.util.Consumer;

/** Reports a failed font request's code to the callback. */
public class a_2 implements Runnable {
    public final int a;
    public final int b;
    public final Object c;

    public a_2(int code, int kind, Object callback) {
        this.a = code;
        this.b = kind;
        this.c = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((Consumer<Object>) c).accept(a);
    }
}
