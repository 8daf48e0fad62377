package app.referral;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.ChatClientHolder;

/** The referral client: prefs holds its settings, putMetadata adds one request metadata entry. */
public class ReferralClient {
    private static ReferralClient instance;
    public ChatClientHolder prefs;

    public ReferralClient(ChatClientHolder prefs) {
        this.prefs = prefs;
    }

    public static synchronized ReferralClient getInstance() {
        return instance;
    }

    public static synchronized ReferralClient init(ChatClientHolder prefs) {
        instance = new ReferralClient(prefs);
        return instance;
    }

    public void putMetadata(String key, String value) {
        try {
            ((JSONObject) prefs.metadata).putOpt(key, value);
        } catch (JSONException ignored) {
        }
    }
}
