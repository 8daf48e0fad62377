/*
 * Gathers a component's parts step by step. add returns the builder for chaining, and build()
 * checks only the factory, so type may stay 0 and the dependency list may be empty.
 */
package app.components;

import java.util.ArrayList;
import java.util.List;

/** Builds a Component: set type and factory, add dependencies, then build(). */
public final class ComponentBuilder {
    private final Class<?> provided;
    private final List<Dependency> dependencies = new ArrayList<>();
    public int type;
    public Object factory;

    ComponentBuilder(Class<?> provided) {
        this.provided = provided;
    }

    public ComponentBuilder add(Dependency dependency) {
        dependencies.add(dependency);
        return this;
    }

    public Component build() {
        // For example, build() on a fresh builder throws IllegalStateException.
        if (factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new Component(provided, type, dependencies, factory);
    }
}
