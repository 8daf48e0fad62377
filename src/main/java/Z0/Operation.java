/*
 * IN_PROGRESS is a single shared instance, so an identity comparison detects it.
 */
package Z0;

/** A background operation; IN_PROGRESS is its in-progress state. */
public interface Operation {
    A2.OperationState IN_PROGRESS = new A2.OperationState();
}
