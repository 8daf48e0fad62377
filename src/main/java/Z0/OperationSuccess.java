package Z0;

/** The succeeded state of an operation. */
public class OperationSuccess extends A2.OperationState {
}
