/*
 * An immutable pair: label is the library's name and value its version text, both fixed at
 * construction.
 */
package app.gateway.helper;

/** A library's name and version, as a component provides it. */
public final class ProfileRequest {
    public final String label;
    public final String value;

    public ProfileRequest(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
