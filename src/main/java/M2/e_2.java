package M2;

/** Play services tasks OnFailureListener. */
public interface e_2 {
    void j(Exception exception);
}
