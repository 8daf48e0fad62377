package o6;

/** A flow: c collects it into the collector. */
public interface d_2 {
    Object c(e_2 collector, R5.d_2 continuation);
}
