/*
 * Groups what the measurement parts share; serviceClient simply returns client, which stays null
 * until assigned.
 */
package app.task;

import android.content.Context;

/** The measurement app's context, config and service client. */
public class AppContext {
    public Context context;
    public ConfigHolder config = new ConfigHolder();
    public AppMeasurementImpl client;

    public AppMeasurementImpl serviceClient() {
        return client;
    }
}
