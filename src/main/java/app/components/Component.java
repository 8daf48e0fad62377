/*
 * Describes one registration. Outside this package it is built only through builder(), since the
 * constructor is package-private, and its final fields are set once from the builder.
 */
package app.components;

import java.util.List;

/** A registered component: the type it provides, its kind, its dependencies and its factory. */
public final class Component {
    public final Class<?> provided;
    public final int type;
    public final List<Dependency> dependencies;
    public final Object factory;

    Component(Class<?> provided, int type, List<Dependency> dependencies, Object factory) {
        this.provided = provided;
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static ComponentBuilder builder(Class<?> provided) {
        return new ComponentBuilder(provided);
    }
}
