package dispatch;

/** A request whose result is handed to a collector. */
public class DispatchRequest {
    public Object result;
}
