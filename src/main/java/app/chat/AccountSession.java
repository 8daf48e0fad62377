/*
 * Keeps the chat login state in a lazily created singleton: the user, name and password in memory,
 * plus preference keys that the clear methods remove one by one. The password key is a random
 * 32-byte file in the no-backup directory. getKey loads it, and it is handed to
 * PasswordCipher.init before encrypt is used. context must be set, as ChatClient.init does, before
 * any preference or key call.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.hyphenate.chat.adapter.EMAConnectionListener;
import com.hyphenate.chat.adapter.EMAError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The logged-in account: the user, and what is kept of it in the default preferences (the login
 * user, the password encrypted with AES-GCM, the token flag) for the next start.
 */
public final class AccountSession {
    /**
     * Null until ensureInstance runs, so callers go through that method before touching instance.
     */
    public static AccountSession instance;

    public Contact currentUser;
    public String username;
    public String password;
    public Context context;
    public final PasswordCipher cipher = new PasswordCipher();

    /** Encrypts with the key given to init: Base64 of a random 12-byte IV and the AES-GCM output. */
    public static final class PasswordCipher {
        /**
         * Null until init sets it, and encrypt cannot work without it.
         */
        private byte[] key;

        public void init(byte[] key) {
            this.key = key;
        }

        public String encrypt(String plain) throws GeneralSecurityException {
            byte[] iv = new byte[12];
            // A fresh random IV on every call makes the same password encrypt differently each
            // time, and GCM needs an IV never reused with the same key.
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            // GCM appends a 16-byte tag, the 128 bits set above, to the ciphertext.
            byte[] sealed = aes.doFinal(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // The layout is the 12 IV bytes, then the ciphertext and tag, so a 5-byte password
            // gives 12 + 5 + 16 = 33 bytes before Base64.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            // NO_WRAP keeps the result on one line, so it can be stored as a single preference
            // string.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        }
    }

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new AccountSession();
        }
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The app's 256-bit password key, kept in a private file outside backups; created on the
     * first call with create set.
     */
    public byte[] getKey(boolean create) throws IOException {
        // The no-backup directory keeps the key file out of automatic backups.
        File file = new File(context.getNoBackupFilesDir(), "chat_password.key");
        if (file.exists()) {
            // An existing file is returned as it is, whatever its length.
            return Files.readAllBytes(file.toPath());
        }
        if (!create) {
            // Without create, a missing file gives null, so callers must check for it.
            return null;
        }
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        // The stream is closed even when the write fails, and the IOException then reaches the
        // caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(key);
        }
        return key;
    }

    public String getLoginUser() {
        // The in-memory name wins, and the stored one is only read when username is null, for
        // example after a restart.
        return username != null ? username : preferences().getString("easemob.chat.loginuser", null);
    }

    /** The access token for the chat REST calls. */
    public String token() {
        return ChatClient.getInstance().config.getAccessToken();
    }

    public void clearToken() {
        // commit writes synchronously, so the removal is on disk when the call returns.
        preferences().edit().remove("easemob.chat.token").commit();
    }

    public void clearUser() {
        currentUser = null;
        username = null;
        preferences().edit().remove("easemob.chat.loginuser").commit();
    }

    public void clearPassword() {
        password = null;
        preferences().edit().remove("easemob.chat.loginpwd.gcm").commit();
    }

    /** Tells the listener the connection state now: 0 connected, else the error code. */
    public void checkConnection(EMAConnectionListener listener) {
        // The listener hears the state once and is not registered for later changes.
        listener.a(ChatClient.getInstance().nativeClient.native_isConnected() ? 0 : EMAError.SERVER_NOT_REACHABLE);
    }
}
