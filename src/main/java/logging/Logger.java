package logging;

/** A log sink the plugin helpers can be given. */
public class Logger {
}
