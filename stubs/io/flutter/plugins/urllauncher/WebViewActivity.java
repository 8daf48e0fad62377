package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Stand-in for the Flutter URL launcher's in-app browser (Flutter engine plug-in): its page, q. */
public class WebViewActivity extends Activity {
    public WebView q;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads nothing; the plugin's activity opens the URL passed in its intent.
        q = new WebView(this);
        setContentView(q);
    }
}
