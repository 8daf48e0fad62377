/*
 * The constructor is private and only required() calls it, so every instance has required set to
 * true.
 */
package app.components;

/** A component's need for another type; required ones must be present. */
public final class Dependency {
    public final Class<?> type;
    public final boolean required;

    private Dependency(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, true);
    }
}
