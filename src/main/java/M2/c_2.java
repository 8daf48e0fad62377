package M2;

/** Play services tasks OnCanceledListener. */
public interface c_2 {
    void h();
}
