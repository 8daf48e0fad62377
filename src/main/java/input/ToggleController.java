/*
 * Holds focus and text flags and a visible flag. computeState derives the wanted visibility;
 * updateState stores what the caller passes.
 */
package input;

/** A clear button that shows while its field has focus and text. */
public class ToggleController {
    public boolean focused;
    public boolean hasText;
    public boolean visible;

    /**
     * Reads both flags and changes nothing; focused with empty text gives false.
     */
    public boolean computeState() {
        return focused && hasText;
    }

    public void updateState(boolean visible) {
        this.visible = visible;
    }
}
