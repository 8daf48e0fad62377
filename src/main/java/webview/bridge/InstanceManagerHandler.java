/*
 * Binds an instance-manager API to an int that picks the channel it serves; both fields are final.
 */
package webview.bridge;

/** Handler of one instance-manager channel: kind 0 removeStrongReference, 1 clear. */
public class InstanceManagerHandler {
    public final InstanceManagerApi api;
    public final int kind;

    public InstanceManagerHandler(InstanceManagerApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }
}
