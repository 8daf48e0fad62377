package app.task;

/** Hears events logged by the measurement service. */
public interface EventListener {
}
