package A2;

/** State of a background operation. */
public class OperationState {
}
