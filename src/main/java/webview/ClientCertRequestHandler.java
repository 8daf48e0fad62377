/*
 * Pairs an API instance with an int that selects which action this handler stands for; both are
 * fixed at construction.
 */
package webview;

/** Handler of one client-certificate channel: kind 0 cancel, 1 ignore, 2 proceed. */
public class ClientCertRequestHandler {
    public final ClientCertRequestApi api;
    public final int kind;

    public ClientCertRequestHandler(ClientCertRequestApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }
}
