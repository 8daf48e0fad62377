/*
 * Declares the calls a remote measurement service answers; extending the platform's IInterface
 * lets the service be used through a binder. Each call takes app details, event data or query
 * strings and either returns lists, bytes or an id, or only acts.
 */
package app.task;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteMeasurementService
extends IInterface {
    public List getUserPropertiesFiltered(String origin, String name, boolean includeAll, AppInfo appInfo);

    public void startCollection(AppInfo appInfo);

    public List findConditionalProperties(String origin, String name, AppInfo appInfo);

    public void logInternal(long timestamp, String first, String second, String third);

    /**
     * DispatchTask kind 4 sends an event and a string here and hands the returned bytes, or null,
     * to its receiver.
     */
    public byte[] bundleEvent(EventParcel eventParcel, String appId);

    public List getUserProperties(String appId, String origin, String name, boolean includeAll);

    public void runEvent(AppInfo appInfo, Bundle extras);

    public void setUserProperty(UserPropertyParcel property, AppInfo appInfo);

    /**
     * DispatchTask kind 3 stores the returned list in a shared AtomicReference and then notifies
     * waiters on it.
     */
    public List getTriggerUris(AppInfo appInfo, Bundle extras);

    public void uploadBatches(AppInfo appInfo);

    public List getConditionalUserProperties(String appId, String origin, String name);

    public void resetData(AppInfo appInfo);

    public void flushQueue(AppInfo appInfo);

    public String getAppInstanceId(AppInfo appInfo);

    public void setEventListener(EventListener listener, AppInfo appInfo);

    public void logEventDirect(EventParcel eventParcel, AppInfo appInfo);

    public FetchSession fetchSession(AppInfo appInfo);
}
