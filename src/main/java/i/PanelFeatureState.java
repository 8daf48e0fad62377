/*
 * Plain mutable holder pairing a feature id with an o.MenuBuilder.
 */
package i;

/** A panel of the AppCompat delegate: its feature id and its menu. */
public final class PanelFeatureState {
    public int featureId;
    public o.MenuBuilder menu;
}
