package apis;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public final class CustomTabsRequest {
    public final String name;
    public final Object clientBuilder;
    public final Object clientKey;

    public CustomTabsRequest(String name, Object clientBuilder, Object clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
