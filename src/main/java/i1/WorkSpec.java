/*
 * Pairs a fixed id with a mutable constrained flag that starts false and that hasConstraints just
 * reports.
 */
package i1;

/** A work item's description: its id and whether it has constraints. */
public class WorkSpec {
    public final String id;
    public boolean constrained;

    public WorkSpec(String id) {
        this.id = id;
    }

    /** Whether this work has constraints to track. */
    public boolean hasConstraints() {
        return constrained;
    }
}
