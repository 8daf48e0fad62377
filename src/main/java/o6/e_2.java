package o6;

/** Receives the values a flow emits. */
public interface e_2 {
}
