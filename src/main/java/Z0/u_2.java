package Z0;

/** A background operation; e is its in-progress state. */
public interface u_2 {
    A2.h_2 e = new A2.h_2();
}
