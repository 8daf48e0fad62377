package webview;

import webview.bridge.PigeonRegistrar;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class WebViewChannel {
    public Bridge bridge;

    public static class Bridge {
        public PigeonRegistrar registrar;
    }
}
