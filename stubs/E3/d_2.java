package E3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import M2.TaskCompletionSource;
import y3.a_2;

/** Stand-in for Firebase Crashlytics internals (an outside program): only what the code calls. */
public class d_2 {
    /** Reports per minute. */
    public final double a;
    /** Back-off base. */
    public final double b;
    public final Counter i = new Counter();
    public final List<a_2> sent = new ArrayList<>();

    public d_2(double ratePerMinute, double base) {
        this.a = ratePerMinute;
        this.b = base;
    }

    /** The back-off exponent: how many reports are waiting. */
    public int a() {
        return ((AtomicInteger) i.q).get();
    }

    public void b(a_2 report, TaskCompletionSource source) {
        sent.add(report);
        source.setResult(report);
    }

    public static final class Counter {
        public final Object q = new AtomicInteger();
    }
}
