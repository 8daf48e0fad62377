package transporttask;

import transportevent.EventContext;
import transportscheduler.EventScheduler;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class ScheduledEventTask implements Runnable {
    public final EventScheduler scheduler;
    public final EventContext context;
    public final Object event;
    public final int kind;

    public ScheduledEventTask(EventScheduler scheduler, EventContext context, Object event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only lists the event; datatransport also persists it and schedules upload.
        scheduler.persisted.add(event);
    }
}
