/*
 * Keeps one shared holder of the referral preferences file, built on first use, plus the metadata
 * object that ReferralClient.putMetadata writes its entries into.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/** The referral settings kept in the app's preferences; metadata is sent with the next request. */
public class ReferralPreferences {
    private static ReferralPreferences instance;
    private final SharedPreferences preferences;
    public Object metadata = new JSONObject();

    private ReferralPreferences(Context context) {
        preferences = context.getSharedPreferences("branch_referral_shared_pref", Context.MODE_PRIVATE);
    }

    public static synchronized ReferralPreferences getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so this long-lived
            // singleton keeps no activity alive.
            instance = new ReferralPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string, so callers need no null check.
        return preferences.getString(key, "");
    }
}
