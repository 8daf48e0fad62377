/*
 * Static helpers meant to be paired: update returns a state object, and restore later takes that
 * state back.
 */
package internal;

import context.ExecutionContext;

/**
 * Installs and restores thread-context elements around a resume (kotlinx ThreadContextKt role).
 * No context here carries such elements, so update always reports NO_ELEMENTS.
 */
public final class ThreadContext {
    public static final Object NO_ELEMENTS = new Object();

    private ThreadContext() {
    }

    /**
     * Ignores both arguments and returns the shared NO_ELEMENTS object, which callers can compare
     * by identity.
     */
    public static Object update(ExecutionContext context, Object countOrElement) {
        return NO_ELEMENTS;
    }

    public static void restore(ExecutionContext context, Object oldState) {
    }
}
