package A2;

/** State of a background operation. */
public class h_2 {
}
