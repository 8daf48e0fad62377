package transportcallback;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public interface ResultCallbackAdapter {
    void onSchedule(Exception error);
}
