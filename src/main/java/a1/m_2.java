package a1;

import java.util.concurrent.Future;

import Z0.o_2;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class m_2 {
    public static final String G = "WorkerWrapper";
    public Spec r;
    public Worker s;
    public Future E;
    public o_2 u;
    public boolean finished;

    /** Marks the work finished. */
    public void b() {
        finished = true;
    }

    public static class Spec {
        public String c;
    }

    public interface Worker {
        Future f();
    }
}
