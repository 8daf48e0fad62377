package m3;

import androidx.core.util.Consumer;

/** Hands a result to a consumer when run (posted onto the consumer's thread by the caller). */
public class a_2 implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public a_2(Object consumer, int kind, Object result) {
        this.a = consumer;
        this.b = kind;
        this.c = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((Consumer<Object>) a).accept(c);
    }
}
