package webview.bridge;

/** The plugin's instance manager API. */
public interface InstanceManagerApi {
}
