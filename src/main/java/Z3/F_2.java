package Z3;

/** The transform a wrapping collector applies. */
public class F_2 {
}
