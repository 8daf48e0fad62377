package E3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import M2.TaskCompletionSource;
import y3.CrashlyticsReport;

/** Stand-in for Firebase Crashlytics internals (an outside program): only what the code calls. */
public class ReportQueue {
    /** Reports per minute. */
    public final double ratePerMinute;
    /** Back-off base. */
    public final double base;
    public final Counter counter = new Counter();
    public final List<CrashlyticsReport> sent = new ArrayList<>();

    public ReportQueue(double ratePerMinute, double base) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
    }

    /** The back-off exponent: how many reports are waiting. */
    public int backOffExponent() {
        return ((AtomicInteger) counter.count).get();
    }

    public void sendReport(CrashlyticsReport report, TaskCompletionSource source) {
        sent.add(report);
        source.setResult(report);
    }

    public static final class Counter {
        public final Object count = new AtomicInteger();
    }
}
