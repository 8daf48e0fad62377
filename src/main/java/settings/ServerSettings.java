package settings;

/** The session limits part of the crash reporting settings. */
public final class ServerSettings {
}
