package app.task;

/** A config fetch answered by the measurement service. */
public class FetchSession {
}
