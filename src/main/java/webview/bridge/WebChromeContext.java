/*
 * Immutable two-level holder: the context keeps a Host and the Host keeps the proxy registrar,
 * each set once in its constructor.
 */
package webview.bridge;

import messaging.ProxyApiRegistrar;

/** The web chrome client's side of the plugin: host.holder is the registrar that reports its errors. */
public final class WebChromeContext {
    public final Host host;

    public WebChromeContext(Host host) {
        this.host = host;
    }

    public static final class Host {
        public final ProxyApiRegistrar holder;

        public Host(ProxyApiRegistrar holder) {
            this.holder = holder;
        }
    }
}
