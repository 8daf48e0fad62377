package a2;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public interface TransportFactory {
    /** The transport for the named backend with the given encoding and payload transformer. */
    X1.Transport getTransport(String name, X1.Encoding encoding, D5.Transformer transformer);
}
