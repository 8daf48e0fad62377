/*
 * Carries only the app id; buildAppInfo returns one with appId still unset.
 */
package app.task;

/** The app a measurement call is about. */
public class AppInfo {
    public String appId;
}
