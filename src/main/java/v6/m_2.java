package v6;

/** okhttp's HttpUrl as the code logs it: j is the URL text. */
public class m_2 extends http.RequestUrl {
    public m_2(String url) {
        super(url);
    }
}
