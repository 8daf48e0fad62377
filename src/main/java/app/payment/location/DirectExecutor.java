/*
 * Executor that runs each command immediately on the calling thread; both mode values behave the
 * same, and INSTANCE uses mode 0.
 */
package app.payment.location;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor(0);
    public final int mode;
    public DirectExecutor(int mode) { this.mode = mode; }
    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                command.run();
                return;
            default:
                command.run();
                return;
        }
    }
}
