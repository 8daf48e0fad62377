package T0;

/** The delegate a state recorder is built for. */
public class b_2 {
}
