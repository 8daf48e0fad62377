package tasks;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public class BackgroundTask {
    public Holder holder;

    public static class Holder {
        public Object connection;
    }
}
