/*
 * Keeps one process-wide client: getInstance returns null until init has run, and each later init
 * replaces the instance. putMetadata adds the key and value to the metadata object of the
 * preferences it was built with, so the entry is visible to anything holding those same
 * preferences.
 */
package app.referral;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.ReferralPreferences;

/** The referral client: prefs holds its settings, putMetadata adds one request metadata entry. */
public class ReferralClient {
    private static ReferralClient instance;
    public ReferralPreferences prefs;

    public ReferralClient(ReferralPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized ReferralClient getInstance() {
        return instance;
    }

    public static synchronized ReferralClient init(ReferralPreferences prefs) {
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
