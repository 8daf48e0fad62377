package T2;

/** Marks a closeable content-query wrapper. */
public interface a_2 {
}
