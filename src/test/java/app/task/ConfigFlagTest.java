/*
 * Checks that ConfigFlag.resolve, called off the main thread with a provider that returns null,
 * falls back to its 3600000L default. FlagSettings.instance is set to a bare Object for the call
 * and cleared in finally, so later tests see it null again.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigFlagTest {
    @Test
    public void workerThreadGetsTheFallbackWhenTheProviderHasNoValue() throws InterruptedException {
        ConfigFlag flag = new ConfigFlag("upload_interval", 3600000L, 0L, () -> null);
        Object[] resolved = new Object[1];
        FlagSettings.instance = new Object();
        try {
            // The one-element array carries the worker's result out of the lambda, and join makes
            // the write visible before the assertion.
            Thread worker = new Thread(() -> resolved[0] = flag.resolve(null));
            worker.start();
            worker.join();
        } finally {
            FlagSettings.instance = null;
        }
        assertEquals(3600000L, resolved[0]);
    }
}
