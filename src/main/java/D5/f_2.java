package D5;

/** Delivers a response (kind 8) or a failure (kind 9) to a call's callback. */
public class f_2 implements Runnable {
    public final Object a;
    public final N6.f_2 b;
    public final Object c;
    public final int d;

    public f_2(Object call, N6.f_2 callback, Object result, int kind) {
        this.a = call;
        this.b = callback;
        this.c = result;
        this.d = kind;
    }

    @Override
    public void run() {
        if (d == 8) {
            b.m(null, (N6.O_2) c);
        } else {
            b.k(null, (Throwable) c);
        }
    }
}
