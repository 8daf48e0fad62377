package A6;

import java.io.IOException;

import okhttp3.ResponseBody;

/** okhttp's ResponseBody: i is string(), a the content length (read without consuming it). */
public class g_2 extends body.ResponseContent {
    public g_2(ResponseBody body) {
        super(body);
    }

    public long a() {
        return body.contentLength();
    }

    public String i() throws IOException {
        return body.string();
    }
}
