package Z0;

/** The failed state of an operation; c is the cause. */
public class r_2 extends A2.h_2 {
    public final Throwable c;

    public r_2(Throwable cause) {
        this.c = cause;
    }
}
