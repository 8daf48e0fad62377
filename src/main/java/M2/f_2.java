package M2;

/** Play services tasks OnSuccessListener. */
public interface f_2 {
    void m(Object result);
}
