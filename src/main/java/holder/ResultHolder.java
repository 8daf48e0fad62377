package holder;

/** The request of a call, as getResponse() names it. */
public class ResultHolder extends ApiHolder {
    public ResultHolder(okhttp3.Request request) {
        super(request);
    }
}
