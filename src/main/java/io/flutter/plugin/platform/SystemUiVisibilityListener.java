/*
 * Forwards every system UI visibility change to the styler's restoreUiVisibility.
 */
package io.flutter.plugin.platform;

import app.imagedownload.ImageDownloadCallback;

/** The platform plugin's system-UI listener; kind 1 restores the styler's bars on a change. */
public final class SystemUiVisibilityListener {
    public final int kind;
    public final ImageDownloadCallback styler;

    public SystemUiVisibilityListener(int kind, ImageDownloadCallback styler) {
        this.kind = kind;
        this.styler = styler;
    }

    /**
     * The styler is asked to restore on every callback, whatever visibility value arrives.
     */
    public void onSystemUiVisibilityChange(int visibility) {
        styler.restoreUiVisibility();
    }
}
