/*
 * Keeps active true only while the field is focused and the popup is showing. handleTap flips
 * showing unless tappedRecently is set, then recomputes active.
 */
package input;

/**
 * A dropdown field's popup state: focused and active follow the field, and a tap within 300 ms
 * of the last one (tappedRecently) does not toggle the popup again.
 */
public class ClickTracker {
    public boolean focused;
    public boolean active;
    public boolean showing;
    public boolean tappedRecently;
    public long lastTapTime;

    public void refreshState() {
        active = focused && showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void handleTap() {
        if (!tappedRecently) {
            setShowing(!showing);
        }
        // Runs even when the toggle is skipped, so a focus change reaches active. Focused true,
        // showing false, tap: showing becomes true and active true.
        refreshState();
    }
}
