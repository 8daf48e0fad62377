package v6;

/** okhttp's raw Response: o is its request. */
public class x_2 extends http.HttpResult {
    public final D3.d_2 o;

    public x_2(okhttp3.Response response) {
        super(response);
        this.o = new holder.ApiHolder(response.request());
    }
}
