/*
 * One class acts as both an object factory and a task callback. Which role an instance plays
 * depends only on where it is handed, since kind is stored here but never read in this class.
 */
package contact.task;

import java.util.concurrent.ConcurrentSkipListMap;

import tasks.TaskCallback;
import tasks.TaskResult;
import typeutil.ObjectFactory;

/**
 * A handle that plays one role per kind: INSTANCE completes the location client's listener
 * removal, 14 builds the concurrent navigable maps Gson fills, and 4 marks the dialog of a popup
 * page's URL.
 */
public final class PaymentCallback implements ObjectFactory, TaskCallback {
    public static final PaymentCallback INSTANCE = new PaymentCallback(0);
    public final int kind;

    public PaymentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Builds a fresh map on every call, so no two deserialised values share one; the map is
        // sorted and safe for concurrent use.
        return new ConcurrentSkipListMap<>();
    }

    // The removal's result carries nothing the caller needs.
    @Override
    public void onComplete(TaskResult result) {
    }
}
