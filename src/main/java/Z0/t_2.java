package Z0;

/** The succeeded state of an operation. */
public class t_2 extends A2.h_2 {
}
